/*
 * Immutable response that pairs an INT version with one nested PersonalInfo message, declared as
 * tag 2 of type MESSAGE.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MyPersonalResponse extends Message {
  /**
   * Public, unlike the signup message constructors, so code outside this package can construct it
   * directly from a builder.
   */
  public MyPersonalResponse(final com.ixtefen.gamecenter.protocol.user.MyPersonalResponse$Builder builder) {
    version = builder.version;
    personalInfo = builder.personalInfo;
  }

  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.INT)
  public final java.lang.Integer version;

  @ProtoField(tag = 2, type = com.ixtefen.wire.Datatype.MESSAGE)
  public final com.ixtefen.gamecenter.protocol.user.PersonalInfo personalInfo;
}
