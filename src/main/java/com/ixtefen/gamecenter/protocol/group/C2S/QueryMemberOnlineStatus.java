/*
 * Immutable message carrying a group id and packet version as INT fields under tags 1 and 2, read
 * from its builder.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class QueryMemberOnlineStatus extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer packetVersion;

    /**
     * Each final field is set once, here, from the builder.
     */
    public QueryMemberOnlineStatus(QueryMemberOnlineStatus$Builder builder)
    {
        this.groupId = builder.groupId;
        this.packetVersion = builder.packetVersion;
    }
}
