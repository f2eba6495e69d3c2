/*
 * Collects a version, a list of ClientUserInfo messages and a list of mobile status values. Both
 * list setters route their argument through UserInfoListResponse.copyOf, and build hands the
 * builder to the UserInfoListResponse constructor.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;

public final class UserInfoListResponse$Builder extends Message.Builder<UserInfoListResponse> {
  public UserInfoListResponse$Builder() {
  }

  /**
   * An Integer here, to match the INT type on the message.
   */
  public java.lang.Integer Version;

  public final UserInfoListResponse$Builder Version(final java.lang.Integer Version) {
    this.Version = Version;
    return this;
  }

  /**
   * Nothing ties the length of this list to MobileStatusList, so the builder accepts lists of
   * different sizes.
   */
  public java.util.List<ClientUserInfo> UserInfoList;

  public final UserInfoListResponse$Builder UserInfoList(final java.util.List<ClientUserInfo> UserInfoList) {
    this.UserInfoList = UserInfoListResponse.copyOf(UserInfoList);
    return this;
  }

  public java.util.List<java.lang.Integer> MobileStatusList;

  public final UserInfoListResponse$Builder MobileStatusList(final java.util.List<java.lang.Integer> MobileStatusList) {
    this.MobileStatusList = UserInfoListResponse.copyOf(MobileStatusList);
    return this;
  }

  public final UserInfoListResponse build() {
    return new UserInfoListResponse(this);
  }
}
