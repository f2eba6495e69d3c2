/*
 * Immutable message with two INT fields, buddyId and categoryId, and two UINT8 status fields,
 * under tags 1 to 4. The Integer status fields are not narrowed here, so whatever int the builder
 * holds is stored.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyNewAdd extends Message {

	@ProtoField(tag = 1, type = Datatype.INT)
	public final Integer buddyId;

	@ProtoField(tag = 2, type = Datatype.UINT8)
	public final Integer pcStatus;

	@ProtoField(tag = 3, type = Datatype.UINT8)
	public final Integer mobileStatus;

	@ProtoField(tag = 4, type = Datatype.INT)
	public final Integer categoryId;

	public BuddyNewAdd(BuddyNewAdd$Builder builder) {
		super();
		this.buddyId = builder.buddyId;
		this.pcStatus = builder.pcStatus;
		this.mobileStatus = builder.mobileStatus;
		this.categoryId = builder.categoryId;
	}

}
