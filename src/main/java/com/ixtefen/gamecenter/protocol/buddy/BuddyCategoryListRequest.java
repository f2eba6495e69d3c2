/*
 * Request message with one signed Integer version at tag 1, taken from the builder as-is, so an
 * unset version stays null.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyCategoryListRequest extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.INT
   )
   public final Integer Version;

   public BuddyCategoryListRequest(BuddyCategoryListRequest$Builder builder) {
      this.Version = builder.Version;
   }
}
