/*
 * Collects a user id, timestamp, password flag and session key array in public fields through
 * chained setters that each return this builder. build gives the whole builder to the
 * MobileRegister constructor, and fields never set become null.
 */
package com.ixtefen.gamecenter.protocol.signup.S2C;

import com.ixtefen.wire.Message;

public final class MobileRegister$Builder extends Message.Builder<MobileRegister> {
  public MobileRegister$Builder() {
  }

  public Long userid;

  public final MobileRegister$Builder userid(final Long userid) {
    this.userid = userid;
    return this;
  }

  public Long timestamp;

  public final MobileRegister$Builder timestamp(final Long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public Integer has_password;

  public final MobileRegister$Builder has_password(final Integer has_password) {
    this.has_password = has_password;
    return this;
  }

  public Integer[] session_key;

  /**
   * Keeps the caller's array reference without checking its length against the 16 slots declared
   * on the message.
   */
  public final MobileRegister$Builder session_key(final Integer[] session_key) {
    this.session_key = session_key;
    return this;
  }

  /**
   * Repeated calls each produce a separate message from whatever the fields hold at that moment.
   */
  public final MobileRegister build() {
    return new MobileRegister(this);
  }
}
