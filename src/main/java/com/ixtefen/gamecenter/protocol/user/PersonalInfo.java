/*
 * Immutable four-field profile message built from a PersonalInfo$Builder and carried inside
 * MyPersonalResponse. Each field has its ProtoField tag and wire type.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class PersonalInfo extends Message {
  /**
   * Values are assigned exactly as the builder holds them, so nulls for unset fields are kept.
   */
  public PersonalInfo(final com.ixtefen.gamecenter.protocol.user.PersonalInfo$Builder builder) {
    userId = builder.userId;
    icon = builder.icon;
    name = builder.name;
    signature = builder.signature;
  }

  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.INT)
  public final java.lang.Integer userId;

  /**
   * UINT32 on the wire side, so it is held in Long to cover values above 2147483647.
   */
  @ProtoField(tag = 2, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long icon;

  @ProtoField(tag = 3, type = com.ixtefen.wire.Datatype.STRING)
  public final java.lang.String name;

  @ProtoField(tag = 4, type = com.ixtefen.wire.Datatype.STRING)
  public final java.lang.String signature;
}
