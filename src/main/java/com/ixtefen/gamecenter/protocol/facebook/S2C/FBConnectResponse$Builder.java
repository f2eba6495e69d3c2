/*
 * Collects the status of an FBConnectResponse; status() returns this builder so calls chain, and
 * build() hands it to the response constructor, which gets null if status was never set.
 */
package com.ixtefen.gamecenter.protocol.facebook.S2C;

import com.ixtefen.wire.Message;

public final class FBConnectResponse$Builder extends Message.Builder<FBConnectResponse> {
    public Integer status;

    @Override
    public final FBConnectResponse build() {
        return new FBConnectResponse(this);
    }

    public final FBConnectResponse$Builder status(Integer status) {
        this.status = status;
        return this;
    }
}
