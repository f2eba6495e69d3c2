/*
 * Request message with one repeated INT field listing uids at tag 1.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class MultiGetGpp extends Message {
	
	@ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.INT)
	public List<Integer> uids;

	/**
	 * Shares the builder's list reference; a null list stays null.
	 */
	public MultiGetGpp(MultiGetGpp$Builder builder) {
		uids = builder.uids;
	}
}
