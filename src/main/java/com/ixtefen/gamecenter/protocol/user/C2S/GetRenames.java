/*
 * Request message with two INT fields, packet version at tag 1 and rename type at tag 2, copied
 * from GetRenames$Builder.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetRenames extends Message {
	
	@ProtoField(tag = 1, type = Datatype.INT)
	public Integer packetVersion;
	
	@ProtoField(tag = 2, type = Datatype.INT)
	public Integer renameType;

	/**
	 * The assignments run in a different order from the tags, which has no effect on the result.
	 */
	public GetRenames(GetRenames$Builder builder) {
		renameType = builder.renameType;
		packetVersion = builder.packetVersion;
	}
}
