/*
 * Fluent builder for BuddyAddRequest. from, fromName, reason and time are stored as given, and the
 * setters return this builder so calls chain. build() passes the slots to the public constructor
 * without validation, so any slot not set is null.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class BuddyAddRequest$Builder extends Message.Builder<BuddyAddRequest> {

	public Integer from;
	public String fromName;
	public String reason;
	public Long time;

	public final BuddyAddRequest$Builder from(Integer from) {
		this.from = from;
		return this;
	}

	public final BuddyAddRequest$Builder fromName(String fromName) {
		this.fromName = fromName;
		return this;
	}

	public final BuddyAddRequest$Builder reason(String reason) {
		this.reason = reason;
		return this;
	}

	public final BuddyAddRequest$Builder time(Long time) {
		this.time = time;
		return this;
	}

	@Override
	public final BuddyAddRequest build() {
		return new BuddyAddRequest(this);
	}

}
