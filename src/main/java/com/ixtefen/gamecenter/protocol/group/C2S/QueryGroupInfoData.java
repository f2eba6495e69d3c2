/*
 * Immutable message pairing a group id with a packet version, both plain INT fields under tags 1
 * and 2.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class QueryGroupInfoData extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer packetVersion;

    /**
     * The final fields are assigned only here, from the builder's current values.
     */
    public QueryGroupInfoData(QueryGroupInfoData$Builder builder)
    {
        this.groupId = builder.groupId;
        this.packetVersion = builder.packetVersion;
    }
}
