/*
 * Holds one clan id and passes it to QueryMemberStatus on build; the setter returns this so it can
 * be chained.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

public class QueryMemberStatus$Builder extends Message.Builder<QueryMemberStatus> {
    public Integer clanId;

    public QueryMemberStatus$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public QueryMemberStatus build() {
        return new QueryMemberStatus(this);
    }
}
