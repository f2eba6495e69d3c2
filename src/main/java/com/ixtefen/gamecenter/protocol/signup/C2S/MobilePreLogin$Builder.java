/*
 * Accumulates five values for a mobile pre-login request with chained setters, each storing one
 * field and returning this. build passes the builder to the MobilePreLogin constructor.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Message;

public final class MobilePreLogin$Builder extends Message.Builder<MobilePreLogin> {
    public Integer client_type;

    public Integer client_version;

    public String mobile_country_code;

    public String mobile_no;

    /**
     * The setter stores any Integer or null unchecked; MobilePreLogin declares this tag as UINT8.
     */
    public Integer force_use_sms;

    public final MobilePreLogin$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final MobilePreLogin$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final MobilePreLogin$Builder mobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
        return this;
    }

    public final MobilePreLogin$Builder mobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
        return this;
    }

    public final MobilePreLogin$Builder force_use_sms(Integer force_use_sms) {
        this.force_use_sms = force_use_sms;
        return this;
    }

    /**
     * Each call yields a fresh message built from the builder's current fields.
     */
    public final MobilePreLogin build() {
        return new MobilePreLogin(this);
    }
}
