/*
 * Collects an InviteMemberResult from the group and inviter ids, a result code and a packet
 * version. Setters store values unchanged and return this builder for chaining, and build()
 * creates the message from whatever has been set, leaving the rest null.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class InviteMemberResult$Builder extends Message.Builder<InviteMemberResult> {
    public Integer groupId;
    public Integer inviterId;
    public Integer packetVersion;
    public Integer result;

    @Override
    public final InviteMemberResult build() {
        return new InviteMemberResult(this);
    }

    public final InviteMemberResult$Builder groupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public final InviteMemberResult$Builder inviterId(Integer inviterId) {
        this.inviterId = inviterId;
        return this;
    }

    public final InviteMemberResult$Builder packetVersion(Integer packetVersion) {
        this.packetVersion = packetVersion;
        return this;
    }

    public final InviteMemberResult$Builder result(Integer result) {
        this.result = result;
        return this;
    }
}
