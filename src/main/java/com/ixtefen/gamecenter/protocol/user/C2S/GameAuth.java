/*
 * Request message with three fields copied from GameAuth$Builder and tagged 1 to 3 for the wire
 * library.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class GameAuth extends Message {
	
	/**
	 * UINT64 values reach 2^64-1, above Long.MAX_VALUE of 2^63-1, hence BigInteger.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT64)
	public BigInteger appId;
	
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String redirectUrl;
	
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String scope;

	public GameAuth(GameAuth$Builder builder) {
		appId = builder.appId;
		redirectUrl = builder.redirectUrl;
		scope = builder.scope;
	}
}
