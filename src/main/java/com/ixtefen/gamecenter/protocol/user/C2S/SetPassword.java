/*
 * Request message carrying one password string at tag 1, copied from SetPassword$Builder.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SetPassword extends Message {
	
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String password;

	public SetPassword(SetPassword$Builder builder) {
		password = builder.password;
	}
}
