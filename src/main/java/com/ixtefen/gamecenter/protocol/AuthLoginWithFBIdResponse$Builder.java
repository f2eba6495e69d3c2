/*
 * Builds the login reply that adds fbId to the four fields of AuthLoginResponse. Setters store
 * each value unchanged and return this builder. build() passes the slots to the package-private
 * constructor, with null for anything left unset.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class AuthLoginWithFBIdResponse$Builder extends Message.Builder<AuthLoginWithFBIdResponse> {

    public Long userid;
    public Integer[] session_key;
    public Long timestamp;
    public ByteString auth_key;
    /**
     * A BigInteger, so values above a Long's maximum of 9223372036854775807 still fit. The message
     * declares this field UINT64.
     */
    public BigInteger fbId;

    public final AuthLoginWithFBIdResponse$Builder userid(Long userid) {
        this.userid = userid;
        return this;
    }

    public final AuthLoginWithFBIdResponse$Builder timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final AuthLoginWithFBIdResponse$Builder auth_key(ByteString auth_key) {
        this.auth_key = auth_key;
        return this;
    }

    public final AuthLoginWithFBIdResponse$Builder session_key(Integer[] session_key) {
        this.session_key = session_key;
        return this;
    }

    public final AuthLoginWithFBIdResponse$Builder fbId(BigInteger fbId) {
        this.fbId = fbId;
        return this;
    }

    @Override
    public final AuthLoginWithFBIdResponse build() {
        return new AuthLoginWithFBIdResponse(this);
    }
}
