/*
 * Assembles an AdminActionDisband request from a subcommand and a group id. Each setter stores its
 * value and returns this builder, and build() passes the builder to the request constructor, which
 * reads both fields.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class AdminActionDisband$Builder extends Message.Builder<AdminActionDisband> {
    public Integer groupId;
    public Integer subCommand;

    @Override
    public final AdminActionDisband build() {
        return new AdminActionDisband(this);
    }

    public final AdminActionDisband$Builder groupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public final AdminActionDisband$Builder subCommand(Integer subCommand) {
        this.subCommand = subCommand;
        return this;
    }
}
