/*
 * Assembles a QueryMemberOnlineStatus from a group id and packet version, with chained setters
 * that each return this builder. The build method turns the collected values into the message.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class QueryMemberOnlineStatus$Builder extends Message.Builder<QueryMemberOnlineStatus>
{
    public Integer groupId;

    public Integer packetVersion;

    public final QueryMemberOnlineStatus$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final QueryMemberOnlineStatus$Builder packetVersion(Integer packetVersion)
    {
        this.packetVersion = packetVersion;
        return this;
    }

    /**
     * Calling build twice yields two messages from the same builder state; setters changed between
     * the calls affect only the later one.
     */
    @Override
    public final QueryMemberOnlineStatus build()
    {
        return new QueryMemberOnlineStatus(this);
    }
}
