/*
 * Immutable profile message with seven fields, each given a tag number and wire type through its
 * ProtoField annotation. The constructor copies every value from a ClientMyInfo$Builder as-is, so
 * nulls pass through.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClientMyInfo extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.INT
   )
   public final Integer user_id;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String account_name;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT8
   )
   public final Integer gender;
   /**
    * Unsigned 32-bit values reach 4294967295, which is above Integer.MAX_VALUE, so this field is a
    * Long. The unsigned 8-bit gender at tag 3 fits in an Integer.
    */
   @ProtoField(
      tag = 4,
      type = Datatype.UINT32
   )
   public final Long birthday;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public final String email;
   @ProtoField(
      tag = 6,
      type = Datatype.INT
   )
   public final Integer experience;
   @ProtoField(
      tag = 7,
      type = Datatype.INT
   )
   public final Integer user_type;

   public ClientMyInfo(ClientMyInfo$Builder builder) {
      this.user_id = builder.user_id;
      this.account_name = builder.account_name;
      this.gender = builder.gender;
      this.birthday = builder.birthday;
      this.email = builder.email;
      this.experience = builder.experience;
      this.user_type = builder.user_type;
   }
}
