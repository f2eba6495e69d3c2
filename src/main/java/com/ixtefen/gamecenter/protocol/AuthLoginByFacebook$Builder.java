/*
 * Fluent builder for AuthLoginByFacebook with seven public slots, each set by a method of the same
 * name that returns this builder for chaining. build() passes the builder to the message
 * constructor, which reads each slot once. Unset slots become null fields, and no value is
 * validated.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class AuthLoginByFacebook$Builder extends Message.Builder<AuthLoginByFacebook> {

    public Integer client_type;
    public Integer client_version;
    public Integer mode;
    public Integer state;
    public MacIdInfo macId;
    public String region;
    /**
     * The token string is stored unchanged. Unlike AuthLogin$Builder, there is no account or
     * password slot here, only this token.
     */
    public String fbToken;

    public final AuthLoginByFacebook$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final AuthLoginByFacebook$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final AuthLoginByFacebook$Builder mode(Integer mode) {
        this.mode = mode;
        return this;
    }

    public final AuthLoginByFacebook$Builder state(Integer state) {
        this.state = state;
        return this;
    }

    public final AuthLoginByFacebook$Builder macId(MacIdInfo macId) {
        this.macId = macId;
        return this;
    }

    public final AuthLoginByFacebook$Builder region(String region) {
        this.region = region;
        return this;
    }

    public final AuthLoginByFacebook$Builder fbToken(String fbToken) {
        this.fbToken = fbToken;
        return this;
    }

    @Override
    public final AuthLoginByFacebook build() {
        return new AuthLoginByFacebook(this);
    }
}
