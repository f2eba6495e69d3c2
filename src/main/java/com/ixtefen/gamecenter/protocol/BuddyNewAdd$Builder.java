/*
 * Builds a BuddyNewAdd from buddyId, pcStatus, mobileStatus and categoryId. Each setter stores its
 * Integer and returns this builder. build() hands the builder to the constructor, which reads
 * every slot once, so later setter calls leave messages already built unchanged.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class BuddyNewAdd$Builder extends Message.Builder<BuddyNewAdd> {

	public Integer buddyId;
	public Integer pcStatus;
	public Integer mobileStatus;
	public Integer categoryId;

	public final BuddyNewAdd$Builder buddyId(Integer buddyId) {
		this.buddyId = buddyId;
		return this;
	}

	public final BuddyNewAdd$Builder pcStatus(Integer pcStatus) {
		this.pcStatus = pcStatus;
		return this;
	}

	public final BuddyNewAdd$Builder mobileStatus(Integer mobileStatus) {
		this.mobileStatus = mobileStatus;
		return this;
	}

	public final BuddyNewAdd$Builder categoryId(Integer categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	@Override
	public final BuddyNewAdd build() {
		return new BuddyNewAdd(this);
	}

}
