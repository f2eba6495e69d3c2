/*
 * Accumulates the nine profile values of a ClientUserInfo in public fields. Every setter stores
 * its argument unchanged and returns this, so calls can be chained in any order or repeated, and
 * the last value wins. build passes the builder to the package-private ClientUserInfo constructor,
 * which reads every field, so any field never set becomes null in the message.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;

public final class ClientUserInfo$Builder extends Message.Builder<ClientUserInfo> {
  public ClientUserInfo$Builder() {
  }

  /**
   * Held as a signed Integer to match the INT type on the message field.
   */
  public java.lang.Integer user_id;

  public final ClientUserInfo$Builder user_id(final java.lang.Integer user_id) {
    this.user_id = user_id;
    return this;
  }

  /**
   * Long rather than Integer, so values up to the UINT32 maximum of 4294967295 on the message
   * field fit.
   */
  public java.lang.Long Version;

  public final ClientUserInfo$Builder Version(final java.lang.Long Version) {
    this.Version = Version;
    return this;
  }

  /** string of user name */
  public String Name;

  /** string of user name */
  public final ClientUserInfo$Builder Name(final String Name) {
    this.Name = Name;
    return this;
  }

  /** string of user display name */
  public String DisplayName;

  /** string of user display name */
  public final ClientUserInfo$Builder DisplayName(final String DisplayName) {
    this.DisplayName = DisplayName;
    return this;
  }

  public String Signature;

  public final ClientUserInfo$Builder Signature(final String Signature) {
    this.Signature = Signature;
    return this;
  }

  /**
   * Also UINT32 on the message, and so also a Long.
   */
  public java.lang.Long Avatar;

  public final ClientUserInfo$Builder Avatar(final java.lang.Long Avatar) {
    this.Avatar = Avatar;
    return this;
  }

  /**
   * Status, Gender and Icon are UINT8 on the message. No setter checks the 0 to 255 range, so a
   * value such as 300 passes through unchanged.
   */
  public java.lang.Integer Status;

  public final ClientUserInfo$Builder Status(final java.lang.Integer Status) {
    this.Status = Status;
    return this;
  }

  public java.lang.Integer Gender;

  public final ClientUserInfo$Builder Gender(final java.lang.Integer Gender) {
    this.Gender = Gender;
    return this;
  }

  public java.lang.Integer Icon;

  public final ClientUserInfo$Builder Icon(final java.lang.Integer Icon) {
    this.Icon = Icon;
    return this;
  }

  /**
   * Can be called again after further setters to produce a separate message reflecting the updated
   * fields.
   */
  public final ClientUserInfo build() {
    return new ClientUserInfo(this);
  }
}
