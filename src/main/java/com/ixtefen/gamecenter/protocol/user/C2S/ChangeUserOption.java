/*
 * Request message whose seven fields are copied from a ChangeUserOption$Builder and mapped by
 * @ProtoField to tags 1 to 7 for the wire library.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ChangeUserOption extends Message {
	
	@ProtoField(tag = 1, type = Datatype.INT)
	public Integer packetVersion;
	
	/**
	 * Tags 2 to 7 all use the UINT8 wire type but are held in Integer fields, while tag 1 uses
	 * INT.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT8)
	public Integer tempBuddyBlockLevel;
	
	@ProtoField(tag = 3, type = Datatype.UINT8)
	public Integer blockBuddyRequest;
	
	@ProtoField(tag = 4, type = Datatype.UINT8)
	public Integer muteGroupNotification;
	
	@ProtoField(tag = 5, type = Datatype.UINT8)
	public Integer smartMode;
	
	@ProtoField(tag = 6, type = Datatype.UINT8)
	public Integer luckyDrawNotification;
	
	@ProtoField(tag = 7, type = Datatype.UINT8)
	public Integer notificationPreview;

	/**
	 * Copies each builder field as is, so any option the builder never set stays null here.
	 */
	public ChangeUserOption(ChangeUserOption$Builder builder) {
		packetVersion = builder.packetVersion;
		tempBuddyBlockLevel = builder.tempBuddyBlockLevel;
		blockBuddyRequest = builder.blockBuddyRequest;
		muteGroupNotification = builder.muteGroupNotification;
		smartMode = builder.smartMode;
		luckyDrawNotification = builder.luckyDrawNotification;
		notificationPreview = builder.notificationPreview;
	}
}
