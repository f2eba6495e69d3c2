/*
 * Fluent builder for an online-status message with a user id, state, mode, client type and a now
 * timestamp. Each setter returns this for chaining. build hands the builder to UserOnlineResponse,
 * whose constructor reads all five fields at that moment.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Message;

public final class UserOnlineResponse$Builder extends Message.Builder<UserOnlineResponse> {
   public Integer userId;
   public Integer state;
   public Integer mode;
   public Integer clientType;
   public Long now;

   public final UserOnlineResponse$Builder userId(Integer userId) {
      this.userId = userId;
      return this;
   }

   public final UserOnlineResponse$Builder state(Integer state) {
      this.state = state;
      return this;
   }

   public final UserOnlineResponse$Builder mode(Integer mode) {
      this.mode = mode;
      return this;
   }

   public final UserOnlineResponse$Builder clientType(Integer clientType) {
      this.clientType = clientType;
      return this;
   }

   public final UserOnlineResponse$Builder now(Long now) {
      this.now = now;
      return this;
   }

   @Override
   public final UserOnlineResponse build(){
      return new UserOnlineResponse(this);

   }
}
