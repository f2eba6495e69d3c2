/*
 * Request message with the signature string at tag 1 and a set option at tag 2, typed UINT8 on the
 * wire.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SetSignature extends Message {
	
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String newSignature;
	
	@ProtoField(tag = 2, type = Datatype.UINT8)
	public Integer setOption;

	public SetSignature(SetSignature$Builder builder) {
		newSignature = builder.newSignature;
		setOption = builder.setOption;
	}
}
