/*
 * Builder for a buddy list response. Unlike the Categories setter of
 * BuddyCategoryGetListResponse$Builder, buddies passes the incoming list through
 * BuddyListResponse.copyOf when it is set. The constructor applies copyOf again at build time.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Message;

import java.util.List;

public final class BuddyListResponse$Builder extends Message.Builder<BuddyListResponse> {
   public List<ClientBuddyInfo> buddies;
   public Integer requester_id;

   public final BuddyListResponse$Builder buddies(List<ClientBuddyInfo> buddies) {
      this.buddies = BuddyListResponse.copyOf(buddies);
      return this;
   }

   public final BuddyListResponse$Builder requester_id(Integer requester_id) {
      this.requester_id = requester_id;
      return this;
   }

   @Override
   public final BuddyListResponse build(){
      return new BuddyListResponse(this);

   }
}
