/*
 * Immutable registration reply with the same four fields and tags as the login reply: user id,
 * timestamp, 16-slot session key and password flag. It is filled from a MobileRegister$Builder.
 */
package com.ixtefen.gamecenter.protocol.signup.S2C;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobileRegister extends Message {
  MobileRegister(final com.ixtefen.gamecenter.protocol.signup.S2C.MobileRegister$Builder builder) {
    userid = builder.userid;
    timestamp = builder.timestamp;
    // Only the array is routed through the inherited copyOf. The scalar values are assigned as
    // they are.
    session_key = copyOf(builder.session_key);
    has_password = builder.has_password;
  }

  /**
   * Long holds the full UINT32 range up to 4294967295, which Integer cannot.
   */
  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long userid;

  @ProtoField(tag = 3, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long timestamp;

  /**
   * Tag 2 belongs to the key, even though timestamp (tag 3) is declared before it.
   */
  @ProtoField(tag = 2, label = com.ixtefen.wire.Label.ARRAY, size = 16, type = com.ixtefen.wire.Datatype.UINT8)
  public final Integer[] session_key;

  @ProtoField(tag = 4, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.lang.Integer has_password;
}
