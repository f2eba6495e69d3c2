/*
 * Assembles an InviteMember request from a group id, an invitee id and a message; each setter
 * returns this builder, and build() passes it to the InviteMember constructor, which reads the
 * three fields.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class InviteMember$Builder extends Message.Builder<InviteMember> {
    public Integer groupId;
    public Integer inviteeId;
    public String message;

    @Override
    public final InviteMember build() {
        return new InviteMember(this);
    }

    public final InviteMember$Builder groupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public final InviteMember$Builder inviteeId(Integer inviteeId) {
        this.inviteeId = inviteeId;
        return this;
    }

    public final InviteMember$Builder message(String message) {
        this.message = message;
        return this;
    }
}
