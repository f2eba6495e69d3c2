/*
 * Request message with a UINT32 data id at tag 1, held in Long to cover the unsigned range, and a
 * string at tag 2.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SetUserData extends Message {
	
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public Long dataId;
	
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String data;

	public SetUserData(SetUserData$Builder builder) {
		dataId = builder.dataId;
		data = builder.data;
	}
}
