/*
 * Immutable response carrying a version, a repeated list of nested ClientUserInfo messages and a
 * repeated list of UINT8 mobile statuses, filled from a UserInfoListResponse$Builder.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserInfoListResponse extends Message {
  public UserInfoListResponse(final com.ixtefen.gamecenter.protocol.user.UserInfoListResponse$Builder builder) {
    Version = builder.Version;
    UserInfoList = copyOf(builder.UserInfoList);
    // Both lists pass through copyOf a second time here, after the builder setters already did so.
    // Their lengths are not compared.
    MobileStatusList = copyOf(builder.MobileStatusList);
  }

  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.INT)
  public final java.lang.Integer Version;

  @ProtoField(tag = 2, label = com.ixtefen.wire.Label.REPEATED, type = com.ixtefen.wire.Datatype.MESSAGE)
  public final java.util.List<com.ixtefen.gamecenter.protocol.user.ClientUserInfo> UserInfoList;

  /**
   * Each element is declared UINT8, so it takes values 0 to 255, stored as Integer.
   */
  @ProtoField(tag = 3, label = com.ixtefen.wire.Label.REPEATED, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.util.List<java.lang.Integer> MobileStatusList;
}
