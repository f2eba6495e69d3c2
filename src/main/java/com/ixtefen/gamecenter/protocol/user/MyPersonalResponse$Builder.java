/*
 * Chained setters store a nested PersonalInfo and an Integer version, and build hands the builder
 * to the public MyPersonalResponse constructor.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;

public final class MyPersonalResponse$Builder extends Message.Builder<MyPersonalResponse> {
  public MyPersonalResponse$Builder() {
  }

  /**
   * Takes a PersonalInfo already built with its own builder and keeps the reference.
   */
  public PersonalInfo personalInfo;

  public final MyPersonalResponse$Builder personalInfo(final PersonalInfo personalInfo) {
    this.personalInfo = personalInfo;
    return this;
  }

  public java.lang.Integer version;

  public final MyPersonalResponse$Builder version(final java.lang.Integer version) {
    this.version = version;
    return this;
  }

  public final MyPersonalResponse build() {
    return new MyPersonalResponse(this);
  }
}
