/*
 * Collects the pre-login reply fields (verify type, timestamp, salt and verify code) and builds an
 * AuthPreLoginResponse. Setters assign and return this builder. build() may run more than once,
 * and each run makes a new message from the current slots.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class AuthPreLoginResponse$Builder extends Message.Builder<AuthPreLoginResponse> {

	public Long verify_type;
	public Long timestamp;
	public String salt;
	public String verify_code;

	public final AuthPreLoginResponse$Builder verify_type(Long verify_type) {
		this.verify_type = verify_type;
		return this;
	}

	public final AuthPreLoginResponse$Builder timestamp(Long timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	public final AuthPreLoginResponse$Builder salt(String salt) {
		this.salt = salt;
		return this;
	}

	public final AuthPreLoginResponse$Builder verify_code(String verify_code) {
		this.verify_code = verify_code;
		return this;
	}

	@Override
	public final AuthPreLoginResponse build() {
		return new AuthPreLoginResponse(this);
	}

}
