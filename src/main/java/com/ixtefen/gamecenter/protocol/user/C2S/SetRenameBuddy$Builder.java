/*
 * Builder for SetRenameBuddy with a user id and new name, plus defaults for the packet version and
 * rename type.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class SetRenameBuddy$Builder extends Message.Builder<SetRenameBuddy> {

	public Integer userId;

	public String rename;

	/**
	 * Default packet version 12040 and rename type 3 apply unless the chained setters replace
	 * them; userId and rename start null.
	 */
	public Integer packetVersion = 12040;

	public Integer renameType = 3;

	public SetRenameBuddy$Builder packetVersion(Integer value) {
		packetVersion = value;
		return this;
	}

	public SetRenameBuddy$Builder renameType(Integer value) {
		renameType = value;
		return this;
	}

	public SetRenameBuddy$Builder userId(Integer value) {
		userId = value;
		return this;
	}

	public SetRenameBuddy$Builder rename(String value) {
		rename = value;
		return this;
	}

	public SetRenameBuddy build() {
		return new SetRenameBuddy(this);
	}
}
