/*
 * Builder for MultiGetGpp holding a list of integer uids.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

import java.util.List;

public class MultiGetGpp$Builder extends Message.Builder<MultiGetGpp> {

	public List<Integer> uids;

	/**
	 * Stores the caller's list itself, not a copy, so later edits to it show up in messages built
	 * from it.
	 */
	public MultiGetGpp$Builder uids(List<Integer> value) {
		uids = value;
		return this;
	}

	public MultiGetGpp build() {
		return new MultiGetGpp(this);
	}
}
