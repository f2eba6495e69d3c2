/*
 * Collects a packet version and a list of user ids, then build hands the builder to the
 * UserInfoListQuery constructor.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;

public final class UserInfoListQuery$Builder extends Message.Builder<UserInfoListQuery> {
  public UserInfoListQuery$Builder() {
  }

  public java.lang.Integer packetVersion;

  public final UserInfoListQuery$Builder packetVersion(final java.lang.Integer packetVersion) {
    this.packetVersion = packetVersion;
    return this;
  }

  public java.util.List<java.lang.Integer> userIds;

  /**
   * Unlike the scalar setters, this one passes the list through the message class's static copyOf
   * on the way in. The constructor passes it through copyOf again.
   */
  public final UserInfoListQuery$Builder userIds(final java.util.List<java.lang.Integer> userIds) {
    this.userIds = UserInfoListQuery.copyOf(userIds);
    return this;
  }

  public final UserInfoListQuery build() {
    return new UserInfoListQuery(this);
  }
}
