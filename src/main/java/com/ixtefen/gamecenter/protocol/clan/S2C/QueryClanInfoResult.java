/*
 * Message with a single repeated ClanInfo field at tag 1.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class QueryClanInfoResult extends Message
{
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.MESSAGE)
    public List<ClanInfo> clans;

    public QueryClanInfoResult(QueryClanInfoResult$Builder builder)
    {
        // The builder's list reference is assigned directly, so later edits to that list show up
        // in this message.
        this.clans = builder.clans;
    }
}
