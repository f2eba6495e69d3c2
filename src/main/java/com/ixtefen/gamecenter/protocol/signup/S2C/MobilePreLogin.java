/*
 * Immutable two-field message that is built only through MobilePreLogin$Builder, because its
 * constructor is package-private.
 */
package com.ixtefen.gamecenter.protocol.signup.S2C;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MobilePreLogin extends Message {
  MobilePreLogin(final com.ixtefen.gamecenter.protocol.signup.S2C.MobilePreLogin$Builder builder) {
    userid = builder.userid;
    use_method = builder.use_method;
  }

  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long userid;

  /**
   * A UINT8 ranges from 0 to 255, which fits in Integer. Nothing here checks that range.
   */
  @ProtoField(tag = 2, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.lang.Integer use_method;
}
