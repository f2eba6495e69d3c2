/*
 * Builds a QueryGroupInfoData from a group id and a packet version. Each setter stores its value
 * and returns this builder for chaining, and build passes the builder to the constructor.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class QueryGroupInfoData$Builder extends Message.Builder<QueryGroupInfoData>
{
    public Integer groupId;

    public Integer packetVersion;

    public final QueryGroupInfoData$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final QueryGroupInfoData$Builder packetVersion(Integer packetVersion)
    {
        this.packetVersion = packetVersion;
        return this;
    }

    /**
     * Values never set stay null in the built message.
     */
    @Override
    public final QueryGroupInfoData build()
    {
        return new QueryGroupInfoData(this);
    }
}
