/*
 * Final builder holding the new nickname for UserChangeName; it is null until newNickName(...) is
 * called.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public final class UserChangeName$Builder extends Message.Builder<UserChangeName> {

	public String newNickName;

	public UserChangeName$Builder newNickName(String value) {
		newNickName = value;
		return this;
	}

	public UserChangeName build() {
		return new UserChangeName(this);
	}
}
