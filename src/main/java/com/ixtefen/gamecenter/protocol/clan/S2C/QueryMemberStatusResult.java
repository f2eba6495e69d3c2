/*
 * Message with a clan id and two repeated fields, all final and set once from the builder.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class QueryMemberStatusResult extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer clanId;
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.MESSAGE)
    public final List<NetClanMemberInfo> clientInfoList;
    /**
     * Each element is declared UINT8, so values from 0 to 255 fit in Integer.
     */
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT8)
    public final List<Integer> clientMobileStatusList;

    public QueryMemberStatusResult(QueryMemberStatusResult$Builder builder)
    {
        this.clanId = builder.clanId;
        // Both lists are the builder's own list objects; no copy is made here.
        this.clientInfoList = builder.clientInfoList;
        this.clientMobileStatusList = builder.clientMobileStatusList;
    }
}
