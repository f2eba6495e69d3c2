/*
 * Builder holding the new avatar id for UserChangeIcon; build() copies it into a new message.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class UserChangeIcon$Builder extends Message.Builder<UserChangeIcon> {

	public Long newAvatarId;

	public UserChangeIcon$Builder newAvatarId(Long value) {
		newAvatarId = value;
		return this;
	}

	public UserChangeIcon build() {
		return new UserChangeIcon(this);
	}
}
