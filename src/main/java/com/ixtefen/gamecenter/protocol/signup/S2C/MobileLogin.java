/*
 * Immutable login reply holding a user id, a timestamp, a 16-slot session key and a password flag,
 * filled once from a MobileLogin$Builder. Each field carries its ProtoField tag and wire type.
 */
package com.ixtefen.gamecenter.protocol.signup.S2C;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobileLogin extends Message {
  MobileLogin(final com.ixtefen.gamecenter.protocol.signup.S2C.MobileLogin$Builder builder) {
    userid = builder.userid;
    timestamp = builder.timestamp;
    // Unlike the other fields, which are assigned directly, the builder's array goes through the
    // inherited copyOf.
    session_key = copyOf(builder.session_key);
    has_password = builder.has_password;
  }

  /**
   * UINT32 values are held in Long because Integer stops at 2147483647, below the unsigned maximum
   * of 4294967295.
   */
  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long userid;

  /**
   * Tags do not follow declaration order: timestamp is tag 3, while session_key, declared after
   * it, is tag 2.
   */
  @ProtoField(tag = 3, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long timestamp;

  @ProtoField(tag = 2, label = com.ixtefen.wire.Label.ARRAY, size = 16, type = com.ixtefen.wire.Datatype.UINT8)
  public final Integer[] session_key;

  @ProtoField(tag = 4, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.lang.Integer has_password;
}
