/*
 * Builder for GetRenames with a rename type and a packet version, both set through chained
 * setters.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class GetRenames$Builder extends Message.Builder<GetRenames> {

	/**
	 * Defaults to 12040, so build() sends that version unless packetVersion(...) overrides it;
	 * renameType has no default and stays null if unset.
	 */
	public Integer packetVersion = 12040;

	public Integer renameType;

	public GetRenames$Builder renameType(Integer value) {
		renameType = value;
		return this;
	}

	public GetRenames$Builder packetVersion(Integer value) {
		packetVersion = value;
		return this;
	}

	public GetRenames build() {
		return new GetRenames(this);
	}
}
