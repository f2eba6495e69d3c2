/*
 * Final builder whose only value is the packet version for RequestMyPersonal; it stays null unless
 * packetVersion(...) is called before build().
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public final class RequestMyPersonal$Builder extends Message.Builder<RequestMyPersonal> {

	public Integer packetVersion;

	public RequestMyPersonal$Builder packetVersion(Integer value) {
		packetVersion = value;
		return this;
	}

	public RequestMyPersonal build() {
		return new RequestMyPersonal(this);
	}
}
