/*
 * Gathers client type, client version, country code and mobile number for a pre-register request.
 * Each chained setter overwrites one field, and build hands the builder to the MobilePreRegister
 * constructor.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Message;

public final class MobilePreRegister$Builder extends Message.Builder<MobilePreRegister> {
    /**
     * Stored as an Integer; the message declares this tag UINT16.
     */
    public Integer client_type;

    public Integer client_version;

    public String mobile_country_code;

    public String mobile_no;

    public final MobilePreRegister$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final MobilePreRegister$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final MobilePreRegister$Builder mobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
        return this;
    }

    public final MobilePreRegister$Builder mobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
        return this;
    }

    /**
     * Unset fields come through as null, and the builder stays usable after build.
     */
    public final MobilePreRegister build() {
        return new MobilePreRegister(this);
    }
}
