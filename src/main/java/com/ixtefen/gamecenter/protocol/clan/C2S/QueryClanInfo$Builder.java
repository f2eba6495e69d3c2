/*
 * Collects a list of clan ids and a packet version for a clan info query. The builder stores the
 * list reference it is given, and build hands that list to QueryClanInfo.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

import java.util.List;

public class QueryClanInfo$Builder extends Message.Builder<QueryClanInfo> {
    public List<Long> clanIdList;
    public Integer packetVersion;

    public QueryClanInfo$Builder clanIdList(List<Long> clanIdList) {
        this.clanIdList = clanIdList;
        return this;
    }

    public QueryClanInfo$Builder packetVersion(Integer packetVersion) {
        this.packetVersion = packetVersion;
        return this;
    }

    public QueryClanInfo build() {
        return new QueryClanInfo(this);
    }
}
