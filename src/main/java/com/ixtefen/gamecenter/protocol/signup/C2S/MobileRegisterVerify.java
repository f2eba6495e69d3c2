/*
 * Carries a register-verify request as seven final fields tagged 1 to 7, copied from the builder
 * in the constructor. It shares field names with MobileLogin, but the tag numbers differ:
 * captcha_key is tag 3 here and tag 6 there.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobileRegisterVerify extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String captcha_key;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String captcha_text;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String mobile_country_code;

    /**
     * The mobile number is tag 6 here, while MobileRegister uses tag 4 for it, so each message
     * type's own tags apply.
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String mobile_no;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String otp_code;

    public MobileRegisterVerify(MobileRegisterVerify$Builder builder) {
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.captcha_key = builder.captcha_key;
        this.captcha_text = builder.captcha_text;
        this.mobile_country_code = builder.mobile_country_code;
        this.mobile_no = builder.mobile_no;
        this.otp_code = builder.otp_code;
    }
}
