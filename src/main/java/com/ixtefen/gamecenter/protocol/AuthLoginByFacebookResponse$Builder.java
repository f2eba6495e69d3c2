/*
 * Gathers the fields of the reply to a token login (user id, session key, timestamp and password
 * status) and builds an AuthLoginByFacebookResponse from them. Setters store references unchanged
 * and return this builder. build() calls the package-private constructor.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class AuthLoginByFacebookResponse$Builder extends Message.Builder<AuthLoginByFacebookResponse> {

    public Long userid;
    /**
     * The caller's array is kept here, and the message constructor passes it through copyOf.
     */
    public Integer[] session_key;
    public Long timestamp;
    public Integer password_status;

    public final AuthLoginByFacebookResponse$Builder userid(Long userid) {
        this.userid = userid;
        return this;
    }

    public final AuthLoginByFacebookResponse$Builder session_key(Integer[] session_key) {
        this.session_key = session_key;
        return this;
    }

    public final AuthLoginByFacebookResponse$Builder timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final AuthLoginByFacebookResponse$Builder password_status(Integer password_status) {
        this.password_status = password_status;
        return this;
    }

    @Override
    public final AuthLoginByFacebookResponse build() {
        return new AuthLoginByFacebookResponse(this);
    }
}
