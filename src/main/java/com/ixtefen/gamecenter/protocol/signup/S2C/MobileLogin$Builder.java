/*
 * Collects the four values of a MobileLogin in public mutable fields through chained setters. Each
 * setter stores its argument and returns this same builder. build then hands the whole builder to
 * the MobileLogin constructor, so any field never set arrives there as null.
 */
package com.ixtefen.gamecenter.protocol.signup.S2C;

import com.ixtefen.wire.Message;

public final class MobileLogin$Builder extends Message.Builder<MobileLogin> {
  public MobileLogin$Builder() {
  }

  public Long userid;

  public final MobileLogin$Builder userid(final Long userid) {
    this.userid = userid;
    return this;
  }

  public Long timestamp;

  public final MobileLogin$Builder timestamp(final Long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public Integer has_password;

  public final MobileLogin$Builder has_password(final Integer has_password) {
    this.has_password = has_password;
    return this;
  }

  public Integer[] session_key;

  /**
   * The array reference is stored exactly as given. No length check is made here, even though the
   * message field declares size 16.
   */
  public final MobileLogin$Builder session_key(final Integer[] session_key) {
    this.session_key = session_key;
    return this;
  }

  /**
   * Each call creates a new MobileLogin from the builder's current fields, so the builder can be
   * changed and built again.
   */
  public final MobileLogin build() {
    return new MobileLogin(this);
  }
}
