/*
 * Response pairing a required requester id at tag 1 with a repeated list of ClientBuddyInfo
 * messages at tag 2. The fields are declared list first, so declaration order differs from tag
 * order.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class BuddyListResponse extends Message {
   @ProtoField(
      label = Label.REPEATED,
      tag = 2,
      type = Datatype.MESSAGE
   )
   public final List<ClientBuddyInfo> buddies;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.INT
   )
   public final Integer requester_id;

   public BuddyListResponse(BuddyListResponse$Builder builder) {
      this.buddies = copyOf(builder.buddies);
      this.requester_id = builder.requester_id;
   }
}
