/*
 * Builder holding the password string for SetPassword; build() copies it into a new message.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class SetPassword$Builder extends Message.Builder<SetPassword> {

	public String password;

	public SetPassword$Builder password(String value) {
		password = value;
		return this;
	}

	public SetPassword build() {
		return new SetPassword(this);
	}
}
