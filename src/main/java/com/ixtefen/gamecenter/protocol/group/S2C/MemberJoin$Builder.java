/*
 * Builder for a MemberJoin, holding a group id and a nested GroupMemberInfo. Setters chain by
 * returning this builder, and build hands the builder to the MemberJoin constructor.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo;
import com.ixtefen.wire.Message;

public final class MemberJoin$Builder extends Message.Builder<MemberJoin>
{
    public Integer groupId;

    public GroupMemberInfo memberInfo;

    public final MemberJoin$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final MemberJoin$Builder memberInfo(GroupMemberInfo memberInfo)
    {
        this.memberInfo = memberInfo;
        return this;
    }

    /**
     * The member info is passed through by reference, and remains null if never set.
     */
    @Override
    public final MemberJoin build()
    {
        return new MemberJoin(this);
    }
}
