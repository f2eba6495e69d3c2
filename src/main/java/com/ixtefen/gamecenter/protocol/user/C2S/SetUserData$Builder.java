/*
 * Builder pairing a data id with a string payload for SetUserData; each value stays null unless
 * its setter runs before build().
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class SetUserData$Builder extends Message.Builder<SetUserData> {

	public Long dataId;

	public String data;

	public SetUserData$Builder dataId(Long value) {
		dataId = value;
		return this;
	}

	public SetUserData$Builder data(String value) {
		data = value;
		return this;
	}

	public SetUserData build() {
		return new SetUserData(this);
	}
}
