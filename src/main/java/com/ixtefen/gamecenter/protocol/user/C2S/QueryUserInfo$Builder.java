/*
 * Final builder for QueryUserInfo with a packet version and a user id, both null until set; unlike
 * GetRenames$Builder it gives packetVersion no default.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public final class QueryUserInfo$Builder extends Message.Builder<QueryUserInfo> {

	public Integer packetVersion;

	public Integer userId;

	public QueryUserInfo$Builder packetVersion(Integer value) {
		packetVersion = value;
		return this;
	}

	public QueryUserInfo$Builder userId(Integer value) {
		userId = value;
		return this;
	}

	public QueryUserInfo build() {
		return new QueryUserInfo(this);
	}
}
