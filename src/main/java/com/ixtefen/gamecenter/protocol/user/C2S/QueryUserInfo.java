/*
 * Request message with packet version at tag 1 and user id at tag 2, both typed INT.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class QueryUserInfo extends Message {
	
	/**
	 * Both fields are final and set once in the constructor, so a built message cannot be changed
	 * afterward.
	 */
	@ProtoField(tag = 1, type = Datatype.INT)
	public final Integer packetVersion;
	
	@ProtoField(tag = 2, type = Datatype.INT)
	public final Integer userId;

	public QueryUserInfo(QueryUserInfo$Builder builder) {
		packetVersion = builder.packetVersion;
		userId = builder.userId;
	}
}
