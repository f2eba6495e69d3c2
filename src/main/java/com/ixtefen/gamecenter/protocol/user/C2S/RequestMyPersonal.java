/*
 * Request message with just a final packet version at tag 1, fixed once the constructor copies it
 * from the builder.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class RequestMyPersonal extends Message {
	
	@ProtoField(tag = 1, type = Datatype.INT)
	public final Integer packetVersion;

	public RequestMyPersonal(RequestMyPersonal$Builder builder) {
		packetVersion = builder.packetVersion;
	}
}
