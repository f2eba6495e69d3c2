/*
 * Member status query whose only field, the clan id on tag 1, is copied from the builder.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class QueryMemberStatus extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;

    public QueryMemberStatus(QueryMemberStatus$Builder builder) {
        this.clanId = builder.clanId;
    }
}
