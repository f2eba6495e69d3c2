/*
 * Collects the seven profile values of a ClientMyInfo message in public mutable fields. It then
 * hands the whole builder to the ClientMyInfo constructor, which reads each field once when build
 * is called.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class ClientMyInfo$Builder extends Message.Builder<ClientMyInfo> {
   public Integer user_id;
   public String account_name;
   public Integer gender;
   public Long birthday;
   public String email;
   public Integer experience;
   public Integer user_type;

   public final ClientMyInfo$Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
   }

   public final ClientMyInfo$Builder gender(Integer gender) {
      this.gender = gender;
      return this;
   }

   public final ClientMyInfo$Builder experience(Integer experience) {
      this.experience = experience;
      return this;
   }

   public final ClientMyInfo$Builder user_type(Integer user_type) {
      this.user_type = user_type;
      return this;
   }

   public final ClientMyInfo$Builder account_name(String account_name) {
      this.account_name = account_name;
      return this;
   }

   public final ClientMyInfo$Builder email(String email) {
      this.email = email;
      return this;
   }

   public final ClientMyInfo$Builder birthday(Long birthday) {
      this.birthday = birthday;
      return this;
   }

   @Override
   public final ClientMyInfo build(){
      // Setters can be chained in any order, and a field left unset reaches the message as null.
      // Changing the builder after build does not alter the returned message, because every field
      // holds an immutable boxed value or String.
      return new ClientMyInfo(this);

   }
}
