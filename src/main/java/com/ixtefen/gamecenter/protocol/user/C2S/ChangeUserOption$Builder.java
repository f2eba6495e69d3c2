/*
 * Collects the seven option values for a ChangeUserOption request through chained setters, each
 * returning this, then passes itself to the message constructor in build(). Every field starts
 * null and stays null unless its setter is called, so a caller sets only the options it wants to
 * send.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class ChangeUserOption$Builder extends Message.Builder<ChangeUserOption> {

	public Integer packetVersion;

	public Integer tempBuddyBlockLevel;

	public Integer blockBuddyRequest;

	public Integer muteGroupNotification;

	public Integer smartMode;

	public Integer luckyDrawNotification;

	public Integer notificationPreview;

	public ChangeUserOption$Builder packetVersion(Integer value) {
		packetVersion = value;
		return this;
	}

	public ChangeUserOption$Builder tempBuddyBlockLevel(Integer value) {
		tempBuddyBlockLevel = value;
		return this;
	}

	public ChangeUserOption$Builder blockBuddyRequest(Integer value) {
		blockBuddyRequest = value;
		return this;
	}

	public ChangeUserOption$Builder muteGroupNotification(Integer value) {
		muteGroupNotification = value;
		return this;
	}

	public ChangeUserOption$Builder smartMode(Integer value) {
		smartMode = value;
		return this;
	}

	public ChangeUserOption$Builder luckyDrawNotification(Integer value) {
		luckyDrawNotification = value;
		return this;
	}

	public ChangeUserOption$Builder notificationPreview(Integer value) {
		notificationPreview = value;
		return this;
	}

	/**
	 * Each call creates a new message from the current field values, so the builder can be changed
	 * and built again without touching messages built earlier.
	 */
	public ChangeUserOption build() {
		return new ChangeUserOption(this);
	}
}
