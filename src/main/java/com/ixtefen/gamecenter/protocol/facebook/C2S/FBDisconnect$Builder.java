/*
 * Builds an FBDisconnect request whose only field is the subcommand; subCommand() returns this
 * builder for chaining, and build() passes it to the FBDisconnect constructor.
 */
package com.ixtefen.gamecenter.protocol.facebook.C2S;

import com.ixtefen.wire.Message;

public final class FBDisconnect$Builder extends Message.Builder<FBDisconnect> {
    public Integer subCommand;

    @Override
    public final FBDisconnect build() {
        return new FBDisconnect(this);
    }

    public final FBDisconnect$Builder subCommand(Integer subCommand) {
        this.subCommand = subCommand;
        return this;
    }
}
