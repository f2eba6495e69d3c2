/*
 * Fills userId, icon, name and signature through chained setters that each store their argument
 * and return this builder. build passes the builder to the PersonalInfo constructor, and unset
 * fields become null.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;

public final class PersonalInfo$Builder extends Message.Builder<PersonalInfo> {
  public PersonalInfo$Builder() {
  }

  public java.lang.Integer userId;

  public final PersonalInfo$Builder userId(final java.lang.Integer userId) {
    this.userId = userId;
    return this;
  }

  /**
   * icon is a Long to match the UINT32 type on the message field, while userId is a signed
   * Integer.
   */
  public java.lang.Long icon;

  public final PersonalInfo$Builder icon(final java.lang.Long icon) {
    this.icon = icon;
    return this;
  }

  public java.lang.String name;

  public final PersonalInfo$Builder name(final java.lang.String name) {
    this.name = name;
    return this;
  }

  public java.lang.String signature;

  public final PersonalInfo$Builder signature(final java.lang.String signature) {
    this.signature = signature;
    return this;
  }

  /**
   * Each call yields a new PersonalInfo built from the current fields.
   */
  public final PersonalInfo build() {
    return new PersonalInfo(this);
  }
}
