/*
 * Builder for the online-status reply, holding a group id and a list of GroupMemberInfo entries.
 * Each setter stores the value it is given and returns this builder, and build passes the builder
 * to the response constructor.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo;
import com.ixtefen.wire.Message;

import java.util.List;

public final class QueryMemberOnlineStatusResponse$Builder extends Message.Builder<QueryMemberOnlineStatusResponse>
{
    public Integer groupId;

    public List<GroupMemberInfo> memberInfos;

    public final QueryMemberOnlineStatusResponse$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    /**
     * Stores the caller's list reference as given; no copy is made at this point.
     */
    public final QueryMemberOnlineStatusResponse$Builder memberInfos(List<GroupMemberInfo> memberInfos)
    {
        this.memberInfos = memberInfos;
        return this;
    }

    /**
     * Unlike the group id, the list is not stored directly by the message; its constructor passes
     * it through copyOf.
     */
    @Override
    public final QueryMemberOnlineStatusResponse build()
    {
        return new QueryMemberOnlineStatusResponse(this);
    }
}
