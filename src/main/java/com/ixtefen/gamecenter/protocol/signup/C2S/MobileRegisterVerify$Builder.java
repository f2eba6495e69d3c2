/*
 * Collects seven values for a register-verify request: two client numbers, a captcha key and text,
 * country code, mobile number and a code. Each is set through a chained setter that overwrites the
 * field and returns this, and build passes the builder to the MobileRegisterVerify constructor.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Message;

public final class MobileRegisterVerify$Builder extends Message.Builder<MobileRegisterVerify> {
    public Integer client_type;

    public Integer client_version;

    /**
     * Setter order need not follow tag order, because tags are fixed by the field annotations on
     * the message; captcha_key is tag 3 whatever order the setters run in.
     */
    public String captcha_key;

    public String captcha_text;

    public String mobile_country_code;

    public String mobile_no;

    public String otp_code;

    public final MobileRegisterVerify$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final MobileRegisterVerify$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final MobileRegisterVerify$Builder captcha_key(String captcha_key) {
        this.captcha_key = captcha_key;
        return this;
    }

    public final MobileRegisterVerify$Builder captcha_text(String captcha_text) {
        this.captcha_text = captcha_text;
        return this;
    }

    public final MobileRegisterVerify$Builder mobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
        return this;
    }

    public final MobileRegisterVerify$Builder mobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
        return this;
    }

    public final MobileRegisterVerify$Builder otp_code(String otp_code) {
        this.otp_code = otp_code;
        return this;
    }

    /**
     * Fields never set stay null in the result.
     */
    public final MobileRegisterVerify build() {
        return new MobileRegisterVerify(this);
    }
}
