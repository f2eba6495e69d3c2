/*
 * Fluent builder for the seven values that describe one buddy. Setters can be called in any order
 * and each returns this. build passes the builder to ClientBuddyInfo's package-private
 * constructor, which is reachable because both classes share the buddy package.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Message;

public final class ClientBuddyInfo$Builder extends Message.Builder<ClientBuddyInfo> {
   public Long user_id;
   public Long Version;
   public Integer cat_id;
   public Integer Relation;
   public Integer PcStatus;
   public Integer MobileStatus;
   public Integer Padding;

   public final ClientBuddyInfo$Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
   }

   public final ClientBuddyInfo$Builder Version(Long version) {
      this.Version = version;
      return this;
   }

   public final ClientBuddyInfo$Builder cat_id(Integer cat_id) {
      this.cat_id = cat_id;
      return this;
   }

   public final ClientBuddyInfo$Builder Relation(Integer relation) {
      this.Relation = relation;
      return this;
   }

   public final ClientBuddyInfo$Builder PcStatus(Integer pcStatus) {
      this.PcStatus = pcStatus;
      return this;
   }

   public final ClientBuddyInfo$Builder MobileStatus(Integer mobileStatus) {
      this.MobileStatus = mobileStatus;
      return this;
   }

   public final ClientBuddyInfo$Builder Padding(Integer padding) {
      this.Padding = padding;
      return this;
   }

   @Override
   public final ClientBuddyInfo build(){
      // Fields left unset reach the message as null. user_id is a Long here, while
      // UserOnlineResponse uses an Integer userId.
      return new ClientBuddyInfo(this);

   }
}
