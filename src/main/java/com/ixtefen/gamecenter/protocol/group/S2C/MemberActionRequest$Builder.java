/*
 * Builder for a member action request, holding the group id, invitee id, inviter id, reason and
 * timestamp. Each chained setter stores one value and returns this builder, and build passes the
 * builder to the MemberActionRequest constructor.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Message;

public final class MemberActionRequest$Builder extends Message.Builder<MemberActionRequest>
{
    public Integer groupId;

    public Integer inviteeId;

    public Integer inviterId;

    public String reason;

    /**
     * Long holds the UINT32 timestamp range up to 4294967295.
     */
    public Long timestamp;

    public final MemberActionRequest$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final MemberActionRequest$Builder inviteeId(Integer inviteeId)
    {
        this.inviteeId = inviteeId;
        return this;
    }

    public final MemberActionRequest$Builder inviterId(Integer inviterId)
    {
        this.inviterId = inviterId;
        return this;
    }

    public final MemberActionRequest$Builder reason(String reason)
    {
        this.reason = reason;
        return this;
    }

    public final MemberActionRequest$Builder timestamp(Long timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Setter order does not matter, and a field never set reaches the message as null.
     */
    @Override
    public final MemberActionRequest build()
    {
        return new MemberActionRequest(this);
    }
}
