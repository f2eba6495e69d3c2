/*
 * Collects the five fields of an AdminActionResponse: a subcommand, a group id, two further user
 * ids and a result code. Every setter stores its argument unchanged and returns this builder, so a
 * full message is one chained call ending in build(), which passes the builder to the
 * AdminActionResponse constructor.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class AdminActionResponse$Builder extends Message.Builder<AdminActionResponse> {
    public Integer groupId;
    public Integer inviteeOrRequesterId;
    public Integer inviterId;
    public Integer result;
    public Integer subCommand;

    @Override
    public final AdminActionResponse build() {
        return new AdminActionResponse(this);
    }

    public final AdminActionResponse$Builder groupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public final AdminActionResponse$Builder inviteeOrRequesterId(Integer inviteeOrRequesterId) {
        this.inviteeOrRequesterId = inviteeOrRequesterId;
        return this;
    }

    public final AdminActionResponse$Builder inviterId(Integer inviterId) {
        this.inviterId = inviterId;
        return this;
    }

    public final AdminActionResponse$Builder result(Integer result) {
        this.result = result;
        return this;
    }

    public final AdminActionResponse$Builder subCommand(Integer subCommand) {
        this.subCommand = subCommand;
        return this;
    }
}
