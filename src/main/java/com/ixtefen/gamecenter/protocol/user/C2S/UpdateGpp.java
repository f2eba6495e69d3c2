/*
 * Request message with no fields; the constructor ignores its builder.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class UpdateGpp extends Message {

	public UpdateGpp(UpdateGpp$Builder builder) {
		
	}
	
}
