/*
 * Request message with a name string at tag 1, an INT packet version at tag 2 and an account type
 * at tag 3.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class QueryUserInfoByName extends Message {
	
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String userName;
	
	@ProtoField(tag = 2, type = Datatype.INT)
	public Integer packetVersion;
	
	/**
	 * Account type is declared UINT8 on the wire though stored in an Integer.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT8)
	public Integer accountType;

	public QueryUserInfoByName(QueryUserInfoByName$Builder builder) {
		userName = builder.userName;
		packetVersion = builder.packetVersion;
		accountType = builder.accountType;
	}
}
