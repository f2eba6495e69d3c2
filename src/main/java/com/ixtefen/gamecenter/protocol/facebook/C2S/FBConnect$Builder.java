/*
 * Collects the four fields of an FBConnect request through chained setters. Each setter stores its
 * argument and returns this builder, and build() hands the builder to the FBConnect constructor,
 * which reads every field once.
 */
package com.ixtefen.gamecenter.protocol.facebook.C2S;

import com.ixtefen.wire.Message;

public final class FBConnect$Builder extends Message.Builder<FBConnect> {
    public String accessToken;
    public Integer disconnect;
    public Integer replace;
    public Integer subCommand;

    public final FBConnect$Builder accessToken(String token) {
        this.accessToken = token;
        return this;
    }

    @Override
    public final FBConnect build() {
        // Any field never set stays null and is passed to the message as null.
        return new FBConnect(this);
    }

    public final FBConnect$Builder disconnect(Integer disconnect) {
        this.disconnect = disconnect;
        return this;
    }

    public final FBConnect$Builder replace(Integer replace) {
        this.replace = replace;
        return this;
    }

    public final FBConnect$Builder subCommand(Integer subCommand) {
        this.subCommand = subCommand;
        return this;
    }
}
