/*
 * Request message with packet version, rename type, user id and rename string at tags 1 to 4,
 * filled from SetRenameBuddy$Builder.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SetRenameBuddy extends Message {
	
	@ProtoField(tag = 1, type = Datatype.INT)
	public Integer packetVersion;
	
	@ProtoField(tag = 2, type = Datatype.INT)
	public Integer renameType;
	
	@ProtoField(tag = 3, type = Datatype.INT)
	public Integer userId;
	
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String rename;

	/**
	 * With a fresh builder and only userId and rename set, packetVersion here is 12040 and
	 * renameType is 3.
	 */
	public SetRenameBuddy(SetRenameBuddy$Builder builder) {
		userId = builder.userId;
		rename = builder.rename;
		packetVersion = builder.packetVersion;
		renameType = builder.renameType;
	}
}
