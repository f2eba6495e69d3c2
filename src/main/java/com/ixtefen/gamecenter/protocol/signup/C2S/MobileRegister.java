/*
 * Represents a mobile register request as six final fields tagged 1 to 6, copied one to one from
 * the builder. Tags 1 to 4 match MobilePreRegister in name, order and type.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobileRegister extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String mobile_country_code;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String mobile_no;

    /**
     * Tags 5 and 6 are both STRING and are carried exactly as the builder held them.
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String otp_code;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String hash_password;

    public MobileRegister(MobileRegister$Builder builder) {
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.mobile_country_code = builder.mobile_country_code;
        this.mobile_no = builder.mobile_no;
        this.otp_code = builder.otp_code;
        this.hash_password = builder.hash_password;
    }
}
