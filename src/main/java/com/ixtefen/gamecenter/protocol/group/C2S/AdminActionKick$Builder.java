/*
 * Assembles an AdminActionKick request from a group id, a member id and a subcommand. Each setter
 * stores one value and returns this builder for chaining. build() hands the builder to the
 * AdminActionKick constructor, so any field left unset arrives there as null.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class AdminActionKick$Builder extends Message.Builder<AdminActionKick> {
    public Integer groupId;
    public Integer memberId;
    public Integer subCommand;

    @Override
    public final AdminActionKick build() {
        return new AdminActionKick(this);
    }

    public final AdminActionKick$Builder groupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public final AdminActionKick$Builder memberId(Integer memberId) {
        this.memberId = memberId;
        return this;
    }

    public final AdminActionKick$Builder subCommand(Integer subCommand) {
        this.subCommand = subCommand;
        return this;
    }
}
