/*
 * Collects a GPid value on a builder and turns it into an immutable ConnectRequest, along with any
 * unknown fields gathered on the builder; the setter returns the builder so calls chain.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

public final class ConnectRequest$Builder extends Message.Builder<ConnectRequest, ConnectRequest$Builder> {
    public Long GPid;

    @Override // com.squareup.wire.Message.Builder
    public ConnectRequest build() {
        if (this.GPid != null) {
            return new ConnectRequest(this.GPid, super.buildUnknownFields());
        }
        // A null GPid counts as a missing required field, so build throws instead of returning a
        // message.
        throw Internal.missingRequiredFields(this.GPid, "GPid");
    }

    public ConnectRequest$Builder GPid(Long gPid) {
        this.GPid = gPid;
        return this;
    }
}
