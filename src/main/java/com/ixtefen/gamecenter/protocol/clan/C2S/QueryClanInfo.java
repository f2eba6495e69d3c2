/*
 * Clan info query carrying several clan ids as a repeated UINT32 field, plus a packet version. The
 * ids are held as Long because a UINT32 value can reach 4294967295, which is above the Integer
 * maximum of 2147483647.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class QueryClanInfo extends Message {
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.UINT32)
    public List<Long> clanIdList;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer packetVersion;

    public QueryClanInfo(QueryClanInfo$Builder builder) {
        this.clanIdList = copyOf(builder.clanIdList);
        this.packetVersion = builder.packetVersion;
    }
}
