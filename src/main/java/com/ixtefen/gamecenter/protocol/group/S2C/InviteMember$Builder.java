/*
 * Builder for an invitation notice, holding the inviter id, group id, reason text and timestamp.
 * Setters chain by returning this builder, and build passes the builder to the InviteMember
 * constructor.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Message;

public final class InviteMember$Builder extends Message.Builder<InviteMember>
{
    public Integer inviterId;

    public Integer groupId;

    public String reason;

    /**
     * Long is needed because the field is a UINT32, which can exceed Integer.MAX_VALUE.
     */
    public Long timestamp;

    public final InviteMember$Builder inviterId(Integer inviterId)
    {
        this.inviterId = inviterId;
        return this;
    }

    public final InviteMember$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final InviteMember$Builder reason(String reason)
    {
        this.reason = reason;
        return this;
    }

    public final InviteMember$Builder timestamp(Long timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Fields left unset arrive in the message as null.
     */
    @Override
    public final InviteMember build()
    {
        return new InviteMember(this);
    }
}
