/*
 * Online-status message with a signed Integer userId, unsigned 8-bit state and mode, and an
 * unsigned 32-bit now held in a Long. It also has an unsigned 16-bit clientType, which fits an
 * Integer up to 65535.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserOnlineResponse extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.INT
   )
   public final Integer userId;
   @ProtoField(
      tag = 2,
      type = Datatype.UINT8
   )
   public final Integer state;
   /**
    * now has tag 3 even though the builder lists it last, so tag order differs from builder field
    * order.
    */
   @ProtoField(
      tag = 3,
      type = Datatype.UINT32
   )
   public final Long now;
   @ProtoField(
      tag = 4,
      type = Datatype.UINT8
   )
   public final Integer mode;
   @ProtoField(
      tag = 5,
      type = Datatype.UINT16
   )
   public final Integer clientType;

   public UserOnlineResponse(UserOnlineResponse$Builder builder) {
      this.userId = builder.userId;
      this.state = builder.state;
      this.now = builder.now;
      this.mode = builder.mode;
      this.clientType = builder.clientType;
   }
}
