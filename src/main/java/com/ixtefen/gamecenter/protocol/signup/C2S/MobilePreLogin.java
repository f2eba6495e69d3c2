/*
 * Holds a mobile pre-login request: two UINT16 client values, country code and number strings, and
 * one UINT8 value, all final and copied from the builder.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobilePreLogin extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String mobile_country_code;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String mobile_no;

    /**
     * Tag 5 is UINT8 while tags 1 and 2 are UINT16, so this field has the narrowest declared
     * range.
     */
    @ProtoField(tag = 5, type = Datatype.UINT8)
    public final Integer force_use_sms;

    public MobilePreLogin(MobilePreLogin$Builder builder) {
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.mobile_country_code = builder.mobile_country_code;
        this.mobile_no = builder.mobile_no;
        this.force_use_sms = builder.force_use_sms;
    }
}
