/*
 * Represents a mobile login request as ten final fields tagged 1 to 10: client values and flags as
 * small unsigned numbers, a nested MacIdInfo, and captcha, phone and code strings. Its only
 * constructor copies the builder's fields one to one.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.gamecenter.protocol.MacIdInfo;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobileLogin extends Message {
    /**
     * UINT16 values run from 0 to 65535, well within Integer, so no wider Java type is needed.
     */
    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer mode;

    @ProtoField(tag = 4, type = Datatype.UINT8)
    public final Integer state;

    /**
     * Tag 5 is typed MESSAGE, so its value is a MacIdInfo object rather than a scalar.
     */
    @ProtoField(tag = 5, type = Datatype.MESSAGE)
    public final MacIdInfo macId;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String captcha_key;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String captcha_text;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String mobile_country_code;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String mobile_no;

    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String otp_code;

    public MobileLogin(MobileLogin$Builder builder) {
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.mode = builder.mode;
        this.state = builder.state;
        this.macId = builder.macId;
        this.captcha_key = builder.captcha_key;
        this.captcha_text = builder.captcha_text;
        this.mobile_country_code = builder.mobile_country_code;
        this.mobile_no = builder.mobile_no;
        this.otp_code = builder.otp_code;
    }
}
