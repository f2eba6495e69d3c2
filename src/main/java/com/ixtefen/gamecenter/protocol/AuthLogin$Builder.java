/*
 * Collects the eleven login request fields in public mutable slots and turns them into an
 * immutable AuthLogin. Each setter stores its argument unchanged and returns the same builder, so
 * calls chain in any order. build() hands this builder to the AuthLogin constructor, which reads
 * every slot once. No setter and no part of build() checks for null or range, so a slot that is
 * never set reaches the message as null.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

public final class AuthLogin$Builder extends Message.Builder<AuthLogin> {

    public Integer client_type;
    public Integer client_version;
    public Integer account_type;
    public String account;
    /**
     * Held as a ByteString rather than a String, and the message constructor stores this same
     * reference.
     */
    public ByteString password;
    public Integer mode;
    public Integer state;
    public Integer password_security;
    public Integer exclusive;
    public MacIdInfo macId;
    public String region;

    public final AuthLogin$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final AuthLogin$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final AuthLogin$Builder account_type(Integer account_type) {
        this.account_type = account_type;
        return this;
    }

    public final AuthLogin$Builder account(String account) {
        this.account = account;
        return this;
    }

    public final AuthLogin$Builder password(ByteString password) {
        this.password = password;
        return this;
    }

    public final AuthLogin$Builder mode(Integer mode) {
        this.mode = mode;
        return this;
    }

    public final AuthLogin$Builder state(Integer state) {
        this.state = state;
        return this;
    }

    public final AuthLogin$Builder password_security(Integer password_security) {
        this.password_security = password_security;
        return this;
    }

    public final AuthLogin$Builder exclusive(Integer exclusive) {
        this.exclusive = exclusive;
        return this;
    }

    public final AuthLogin$Builder macId(MacIdInfo macId) {
        this.macId = macId;
        return this;
    }

    public final AuthLogin$Builder region(String region) {
        this.region = region;
        return this;
    }

    @Override
    public final AuthLogin build() {
        return new AuthLogin(this);
    }
}
