/*
 * Request message with one final nickname string at tag 1, fixed when the constructor copies it
 * from the builder.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserChangeName extends Message {
	
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String newNickName;

	public UserChangeName(UserChangeName$Builder builder) {
		newNickName = builder.newNickName;
	}
}
