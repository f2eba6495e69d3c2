/*
 * Stateless builder whose build() simply creates a new UpdateGpp.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class UpdateGpp$Builder extends Message.Builder<UpdateGpp> {

	public UpdateGpp build() {
		return new UpdateGpp(this);
	}
}
