/*
 * Builds an AuthPreLogin from client type, client version, account type and account. Each setter
 * stores its argument and returns this builder. build() passes the builder to the public
 * AuthPreLogin constructor, so unset slots become null fields and nothing is checked.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class AuthPreLogin$Builder extends Message.Builder<AuthPreLogin> {

    public Integer client_type;
    public Integer client_version;
    public Integer account_type;
    public String account;

    public final AuthPreLogin$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final AuthPreLogin$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final AuthPreLogin$Builder account_type(Integer account_type) {
        this.account_type = account_type;
        return this;
    }

    public final AuthPreLogin$Builder account(String account) {
        this.account = account;
        return this;
    }

    @Override
    public final AuthPreLogin build() {
        return new AuthPreLogin(this);
    }
}
