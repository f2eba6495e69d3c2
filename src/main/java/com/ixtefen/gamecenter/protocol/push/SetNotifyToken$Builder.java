/*
 * Gathers the six values of a notify-token message through chained setters, each replacing one
 * field and returning this. build then passes the builder to the SetNotifyToken constructor.
 */
package com.ixtefen.gamecenter.protocol.push;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

public final class SetNotifyToken$Builder extends Message.Builder<SetNotifyToken> {
    /**
     * Raw token bytes, typed ByteString to match the BYTES wire type on the message field.
     */
    public ByteString token;

    public String deviceId;

    public String language;

    public Integer status;

    /**
     * Held as an Integer although the message marks it UINT8. The setter does no range check.
     */
    public Integer release;

    public Long serviceType;

    public final SetNotifyToken$Builder token(ByteString token) {
        this.token = token;
        return this;
    }

    public final SetNotifyToken$Builder language(String language) {
        this.language = language;
        return this;
    }

    public final SetNotifyToken$Builder deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public final SetNotifyToken$Builder status(Integer status) {
        this.status = status;
        return this;
    }

    public final SetNotifyToken$Builder release(Integer release) {
        this.release = release;
        return this;
    }

    public final SetNotifyToken$Builder serviceType(Long serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public final SetNotifyToken build() {
        return new SetNotifyToken(this);
    }
}
