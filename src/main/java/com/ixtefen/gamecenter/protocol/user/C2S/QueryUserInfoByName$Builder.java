/*
 * Builder for QueryUserInfoByName collecting a user name, packet version and account type through
 * chained setters.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

public class QueryUserInfoByName$Builder extends Message.Builder<QueryUserInfoByName> {

	public String userName;

	public Integer packetVersion;

	public Integer accountType;

	public QueryUserInfoByName$Builder userName(String value) {
		userName = value;
		return this;
	}

	public QueryUserInfoByName$Builder packetVersion(Integer value) {
		packetVersion = value;
		return this;
	}

	public QueryUserInfoByName$Builder accountType(Integer value) {
		accountType = value;
		return this;
	}

	/**
	 * Fields left unset reach the message as null; nothing here requires userName before building.
	 */
	public QueryUserInfoByName build() {
		return new QueryUserInfoByName(this);
	}
}
