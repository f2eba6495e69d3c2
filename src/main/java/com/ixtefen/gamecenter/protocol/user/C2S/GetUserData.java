/*
 * Request message carrying one data id at tag 1.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetUserData extends Message {
	
	/**
	 * Long rather than Integer so the full UINT32 range, up to 4294967295, fits.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public Long dataId;

	public GetUserData(GetUserData$Builder builder) {
		dataId = builder.dataId;
	}
}
