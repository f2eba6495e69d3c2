/*
 * Collects the group id and member id for a server-side MemberActionLeave with chained setters.
 * The build method then creates the message from this builder.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Message;

public final class MemberActionLeave$Builder extends Message.Builder<MemberActionLeave>
{
    public Integer groupId;

    public Integer memberId;

    public final MemberActionLeave$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final MemberActionLeave$Builder memberId(Integer memberId)
    {
        this.memberId = memberId;
        return this;
    }

    /**
     * Unset values stay null in the built message.
     */
    @Override
    public final MemberActionLeave build()
    {
        return new MemberActionLeave(this);
    }
}
