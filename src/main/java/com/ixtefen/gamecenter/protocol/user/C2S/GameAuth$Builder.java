/*
 * Chained builder for GameAuth holding an application id, a redirect URL string and a scope
 * string; build() passes it to the GameAuth constructor.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public class GameAuth$Builder extends Message.Builder<GameAuth> {

	/**
	 * BigInteger because the message declares this field UINT64, whose upper half a Java long
	 * cannot hold.
	 */
	public BigInteger appId;

	public String redirectUrl;

	public String scope;

	public GameAuth$Builder appId(BigInteger value) {
		appId = value;
		return this;
	}

	public GameAuth$Builder redirectUrl(String value) {
		redirectUrl = value;
		return this;
	}

	public GameAuth$Builder scope(String value) {
		scope = value;
		return this;
	}

	public GameAuth build() {
		return new GameAuth(this);
	}
}
