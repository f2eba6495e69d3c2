/*
 * Immutable request carrying a packet version and a repeated INT list of user ids, set from a
 * UserInfoListQuery$Builder.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserInfoListQuery extends Message {
  public UserInfoListQuery(final com.ixtefen.gamecenter.protocol.user.UserInfoListQuery$Builder builder) {
    packetVersion = builder.packetVersion;
    userIds = copyOf(builder.userIds);
  }

  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.INT)
  public final java.lang.Integer packetVersion;

  /**
   * Labelled REPEATED with no size given, unlike the ARRAY label with size 16 on the session keys.
   */
  @ProtoField(tag = 2, label = com.ixtefen.wire.Label.REPEATED, type = com.ixtefen.wire.Datatype.INT)
  public final java.util.List<java.lang.Integer> userIds;
}
