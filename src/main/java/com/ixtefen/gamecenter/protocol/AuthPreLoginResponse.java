/*
 * Immutable pre-login reply with two UINT32 fields held as Long and two strings, tags 1 to 4.
 * Integer's maximum is 2147483647, so a Long leaves room for larger values. The constructor copies
 * all four slots directly.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AuthPreLoginResponse extends Message {

	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Long verify_type;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Long timestamp;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String salt;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String verify_code;

	public AuthPreLoginResponse(AuthPreLoginResponse$Builder builder) {
		super();
		this.verify_type = builder.verify_type;
		this.timestamp = builder.timestamp;
		this.salt = builder.salt;
		this.verify_code = builder.verify_code;
	}

}
