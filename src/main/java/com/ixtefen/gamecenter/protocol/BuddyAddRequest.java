/*
 * Immutable message with four tagged fields. from is declared INT, while time is UINT32 held in a
 * Long. All values come straight from the builder, nulls included.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyAddRequest extends Message {

	@ProtoField(tag = 1, type = Datatype.INT)
	public final Integer from;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String fromName;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String reason;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Long time;

	public BuddyAddRequest(BuddyAddRequest$Builder builder) {
		super();
		this.from = builder.from;
		this.fromName = builder.fromName;
		this.reason = builder.reason;
		this.time = builder.time;
	}

}
