/*
 * Collects six values for a mobile register request, the four pre-register fields plus a code
 * string and a password string, through chained setters that each return this. build passes the
 * builder to the MobileRegister constructor.
 */
package com.ixtefen.gamecenter.protocol.signup.C2S;

import com.ixtefen.wire.Message;

public final class MobileRegister$Builder extends Message.Builder<MobileRegister> {
    public Integer client_type;

    public Integer client_version;

    public String mobile_country_code;

    public String mobile_no;

    public String otp_code;

    /**
     * A plain String stored as given; the builder neither hashes nor checks it.
     */
    public String hash_password;

    public final MobileRegister$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public final MobileRegister$Builder client_version(Integer client_version) {
        this.client_version = client_version;
        return this;
    }

    public final MobileRegister$Builder mobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
        return this;
    }

    public final MobileRegister$Builder mobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
        return this;
    }

    public final MobileRegister$Builder otp_code(String otp_code) {
        this.otp_code = otp_code;
        return this;
    }

    public final MobileRegister$Builder hash_password(String hash_password) {
        this.hash_password = hash_password;
        return this;
    }

    /**
     * Returns a new message on each call, reading the fields as they stand then.
     */
    public final MobileRegister build() {
        return new MobileRegister(this);
    }
}
