/*
 * Immutable response to a single-user query holding num, version, mobileStatus and a nested
 * ClientUserInfo, each with its ProtoField tag and wire type. It is set from a
 * QueryUserInfoResponse$Builder.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class QueryUserInfoResponse extends Message {
  public QueryUserInfoResponse(final com.ixtefen.gamecenter.protocol.user.QueryUserInfoResponse$Builder builder) {
    num = builder.num;
    version = builder.version;
    userInfo = builder.userInfo;
    mobileStatus = builder.mobileStatus;
  }

  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.INT)
  public final java.lang.Integer num;

  /**
   * version is UINT32 and held in Long, while num is a signed INT held in Integer.
   */
  @ProtoField(tag = 2, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long version;

  /**
   * Tag 3 carries a whole ClientUserInfo message rather than a scalar.
   */
  @ProtoField(tag = 3, type = com.ixtefen.wire.Datatype.MESSAGE)
  public final com.ixtefen.gamecenter.protocol.user.ClientUserInfo userInfo;

  @ProtoField(tag = 4, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.lang.Integer mobileStatus;
}
