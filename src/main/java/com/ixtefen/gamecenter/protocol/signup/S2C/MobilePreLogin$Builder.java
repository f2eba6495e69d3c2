/*
 * Chained setters fill the public userid and use_method fields, and build passes the builder to
 * the package-private MobilePreLogin constructor. Unset fields arrive there as null.
 */
package com.ixtefen.gamecenter.protocol.signup.S2C;

import com.ixtefen.wire.Message;

public final class MobilePreLogin$Builder extends Message.Builder<MobilePreLogin> {
  public MobilePreLogin$Builder() {
  }

  public Long userid;

  public final MobilePreLogin$Builder userid(final Long userid) {
    this.userid = userid;
    return this;
  }

  public Integer use_method;

  public final MobilePreLogin$Builder use_method(final Integer use_method) {
    this.use_method = use_method;
    return this;
  }

  /**
   * Each call builds a new message from the builder's current field values.
   */
  public final MobilePreLogin build() {
    return new MobilePreLogin(this);
  }
}
