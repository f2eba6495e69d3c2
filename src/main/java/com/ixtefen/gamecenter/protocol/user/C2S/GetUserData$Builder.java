/*
 * Builder holding the single data id for a GetUserData request; build() wraps it in a new message.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class GetUserData$Builder extends Message.Builder<GetUserData> {

	public Long dataId;

	public GetUserData$Builder dataId(Long value) {
		dataId = value;
		return this;
	}

	public GetUserData build() {
		return new GetUserData(this);
	}
}
