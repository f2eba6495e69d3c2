/*
 * Gathers the eight fields of an FBInfoResponse through setters that each store one value and
 * return this builder, so a reply can be assembled in one chained expression ending in build().
 * The array setters keep the caller's array reference; the response constructor then passes those
 * arrays through copyOf, while the scalar fields are handed over directly.
 */
package com.ixtefen.gamecenter.protocol.facebook.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class FBInfoResponse$Builder extends Message.Builder<FBInfoResponse> {
    /**
     * Held as a BigInteger because the message encodes it as an unsigned 64-bit value, which can
     * exceed Long.MAX_VALUE.
     */
    public BigInteger FbId;
    public BigInteger appId;
    public Long expiry;
    public Integer[] paddingBytes1;
    public Integer[] paddingBytes2;
    public Integer status;
    public Character[] token;
    public Integer userId;

    @Override
    public final FBInfoResponse build() {
        return new FBInfoResponse(this);
    }

    public final FBInfoResponse$Builder appId(BigInteger appId) {
        this.appId = appId;
        return this;
    }

    public final FBInfoResponse$Builder expiry(Long expiry) {
        this.expiry = expiry;
        return this;
    }

    public final FBInfoResponse$Builder FbId(BigInteger fbId) {
        this.FbId = fbId;
        return this;
    }

    public final FBInfoResponse$Builder paddingBytes1(Integer[] paddingBytes1) {
        this.paddingBytes1 = paddingBytes1;
        return this;
    }

    public final FBInfoResponse$Builder paddingBytes2(Integer[] paddingBytes2) {
        this.paddingBytes2 = paddingBytes2;
        return this;
    }

    public final FBInfoResponse$Builder status(Integer status) {
        this.status = status;
        return this;
    }

    public final FBInfoResponse$Builder token(Character[] token) {
        this.token = token;
        return this;
    }

    public final FBInfoResponse$Builder userId(Integer userId) {
        this.userId = userId;
        return this;
    }
}
