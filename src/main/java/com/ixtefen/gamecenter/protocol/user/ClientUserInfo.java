/*
 * Immutable user profile message whose nine final fields are assigned one by one from a
 * ClientUserInfo$Builder. Each field is annotated with its ProtoField tag, 1 through 9, and its
 * wire type. It appears as a nested MESSAGE field in QueryUserInfoResponse and as repeated
 * elements in UserInfoListResponse.
 */
package com.ixtefen.gamecenter.protocol.user;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClientUserInfo extends Message {
  /**
   * Assignment order here differs from tag order, but it only sets final fields, so reordering
   * changes nothing. Each field must be assigned exactly once or the class will not compile.
   */
  ClientUserInfo(final com.ixtefen.gamecenter.protocol.user.ClientUserInfo$Builder builder) {
    user_id = builder.user_id;
    Name = builder.Name;
    DisplayName = builder.DisplayName;
    Avatar = builder.Avatar;
    Status = builder.Status;
    Gender = builder.Gender;
    Icon = builder.Icon;
    Version = builder.Version;
    Signature = builder.Signature;
  }

  @ProtoField(tag = 1, type = com.ixtefen.wire.Datatype.INT)
  public final java.lang.Integer user_id;

  /** string of user name */
  @ProtoField(tag = 2, type = com.ixtefen.wire.Datatype.STRING)
  public final java.lang.String Name;

  /** string of user display name */
  @ProtoField(tag = 3, type = com.ixtefen.wire.Datatype.STRING)
  public final java.lang.String DisplayName;

  /**
   * Unsigned 32-bit values need Long; for example, 3000000000 would overflow an Integer.
   */
  @ProtoField(tag = 4, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long Avatar;

  @ProtoField(tag = 5, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.lang.Integer Status;

  @ProtoField(tag = 6, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.lang.Integer Gender;

  @ProtoField(tag = 7, type = com.ixtefen.wire.Datatype.UINT8)
  public final java.lang.Integer Icon;

  /**
   * Version is tag 8 even though the constructor assigns it before Signature, which is tag 9.
   */
  @ProtoField(tag = 8, type = com.ixtefen.wire.Datatype.UINT32)
  public final java.lang.Long Version;

  /** user signature */
  @ProtoField(tag = 9, type = com.ixtefen.wire.Datatype.STRING)
  public final java.lang.String Signature;
}
