/*
 * Builder for SetRenameDiscussion with a discussion id, a new name and defaults for version and
 * rename type.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public class SetRenameDiscussion$Builder extends Message.Builder<SetRenameDiscussion> {

	/**
	 * BigInteger to match the UINT64 wire type of the discussion id.
	 */
	public BigInteger discussionId;

	public String rename;

	/**
	 * Defaults 12040 and 4 are sent unless overridden; the rename type default differs from the 3
	 * in SetRenameBuddy$Builder.
	 */
	public Integer packetVersion = 12040;

	public Integer renameType = 4;

	public SetRenameDiscussion$Builder packetVersion(Integer value) {
		packetVersion = value;
		return this;
	}

	public SetRenameDiscussion$Builder renameType(Integer value) {
		renameType = value;
		return this;
	}

	public SetRenameDiscussion$Builder discussionId(BigInteger value) {
		discussionId = value;
		return this;
	}

	public SetRenameDiscussion$Builder rename(String value) {
		rename = value;
		return this;
	}

	public SetRenameDiscussion build() {
		return new SetRenameDiscussion(this);
	}
}
