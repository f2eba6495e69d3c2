/*
 * Request message with packet version, rename type, discussion id and rename string at tags 1 to
 * 4.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class SetRenameDiscussion extends Message {
	
	@ProtoField(tag = 1, type = Datatype.INT)
	public Integer packetVersion;
	
	@ProtoField(tag = 2, type = Datatype.INT)
	public Integer renameType;
	
	/**
	 * UINT64 id held in BigInteger, since values above 2^63-1 do not fit a long.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT64)
	public BigInteger discussionId;
	
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String rename;

	/**
	 * Copies every builder field, defaults included, so a bare builder yields packetVersion 12040
	 * and renameType 4.
	 */
	public SetRenameDiscussion(SetRenameDiscussion$Builder builder) {
		discussionId = builder.discussionId;
		rename = builder.rename;
		packetVersion = builder.packetVersion;
		renameType = builder.renameType;
	}
}
