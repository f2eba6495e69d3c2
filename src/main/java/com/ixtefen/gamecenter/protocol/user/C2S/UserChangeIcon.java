/*
 * Request message carrying one avatar id at tag 1, declared UINT32 and stored in a Long.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserChangeIcon extends Message {
	
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public Long newAvatarId;

	public UserChangeIcon(UserChangeIcon$Builder builder) {
		newAvatarId = builder.newAvatarId;
	}
}
