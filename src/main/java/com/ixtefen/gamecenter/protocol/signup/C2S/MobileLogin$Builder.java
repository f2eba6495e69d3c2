/*
 * Collects the ten values of a mobile login request, including a nested MacIdInfo message, through
 * chained setters that store their argument and return this. build passes the builder to the
 * MobileLogin constructor, which reads every field once. Setters may be called in any order, and
 * the last call for a field wins.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.gamecenter.protocol.MacIdInfo;
import com.ixtefen.wire.Message;

public final class MobileLogin$Builder extends Message.Builder<MobileLogin> {
    public Integer client_type;

    public Integer client_version;

    public Integer mode;

    public Integer state;

    /**
     * Holds a reference to another message object, not a copy, so the built MobileLogin points to
     * the same MacIdInfo.
     */
    public MacIdInfo macId;

    public String captcha_key;

    public String captcha_text;

    public String mobile_country_code;

    public String mobile_no;

    public String otp_code;

    public final MobileLogin$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final MobileLogin$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final MobileLogin$Builder mode(Integer mode) {
        this.mode = mode;
        return this;
    }

    public final MobileLogin$Builder state(Integer state) {
        this.state = state;
        return this;
    }

    public final MobileLogin$Builder macId(MacIdInfo macId) {
        this.macId = macId;
        return this;
    }

    public final MobileLogin$Builder captcha_key(String captcha_key) {
        this.captcha_key = captcha_key;
        return this;
    }

    public final MobileLogin$Builder captcha_text(String captcha_text) {
        this.captcha_text = captcha_text;
        return this;
    }

    public final MobileLogin$Builder mobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
        return this;
    }

    public final MobileLogin$Builder mobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
        return this;
    }

    public final MobileLogin$Builder otp_code(String otp_code) {
        this.otp_code = otp_code;
        return this;
    }

    /**
     * No field is required here; any setter left uncalled yields a null field in the message.
     */
    public final MobileLogin build() {
        return new MobileLogin(this);
    }
}
