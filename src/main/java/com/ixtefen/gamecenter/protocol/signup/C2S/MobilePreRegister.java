/*
 * Carries the four fields of a pre-register request, copied from the builder by the constructor.
 * They are tagged 1 to 4 with the same order and types as the first four fields of MobilePreLogin.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobilePreRegister extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String mobile_country_code;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String mobile_no;

    /**
     * Copies references only, so null builder fields stay null.
     */
    public MobilePreRegister(MobilePreRegister$Builder builder) {
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.mobile_country_code = builder.mobile_country_code;
        this.mobile_no = builder.mobile_no;
    }
}
