/*
 * Fluent builder for the login reply, holding a user id, a session key array, a timestamp and
 * auth_key bytes. Each setter stores its argument and returns this builder, in any order. build()
 * hands the slots to the package-private AuthLoginResponse constructor.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

public final class AuthLoginResponse$Builder extends Message.Builder<AuthLoginResponse> {

    public Long userid;
    /**
     * The message annotates this as a 16-element array, but nothing here checks the length.
     */
    public Integer[] session_key;
    public Long timestamp;
    public ByteString auth_key;

    public final AuthLoginResponse$Builder userid(Long userid) {
        this.userid = userid;
        return this;
    }

    public final AuthLoginResponse$Builder timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final AuthLoginResponse$Builder auth_key(ByteString auth_key) {
        this.auth_key = auth_key;
        return this;
    }

    public final AuthLoginResponse$Builder session_key(Integer[] session_key) {
        this.session_key = session_key;
        return this;
    }

    @Override
    public final AuthLoginResponse build() {
        return new AuthLoginResponse(this);
    }
}
