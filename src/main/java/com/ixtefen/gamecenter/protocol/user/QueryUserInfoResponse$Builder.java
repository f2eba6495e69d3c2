/*
 * Gathers a count, a mobile status, a version and one nested ClientUserInfo through chained
 * setters. Each setter stores its argument and returns this builder, and build passes the builder
 * to the QueryUserInfoResponse constructor. Unset fields become null.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;

public final class QueryUserInfoResponse$Builder extends Message.Builder<QueryUserInfoResponse> {
  public QueryUserInfoResponse$Builder() {
  }

  public java.lang.Integer num;

  public final QueryUserInfoResponse$Builder num(final java.lang.Integer num) {
    this.num = num;
    return this;
  }

  /**
   * Stored as Integer but declared UINT8 on the message, so only 0 to 255 fits the declared type.
   * No check is made here.
   */
  public java.lang.Integer mobileStatus;

  public final QueryUserInfoResponse$Builder mobileStatus(final java.lang.Integer mobileStatus) {
    this.mobileStatus = mobileStatus;
    return this;
  }

  public java.lang.Long version;

  public final QueryUserInfoResponse$Builder version(final java.lang.Long version) {
    this.version = version;
    return this;
  }

  /**
   * Takes an already built ClientUserInfo and keeps the reference.
   */
  public ClientUserInfo userInfo;

  public final QueryUserInfoResponse$Builder userInfo(final ClientUserInfo userInfo) {
    this.userInfo = userInfo;
    return this;
  }

  public final QueryUserInfoResponse build() {
    return new QueryUserInfoResponse(this);
  }
}
