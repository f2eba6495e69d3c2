/*
 * Response carrying a version and a repeated list of CategoryInfo messages. The version is
 * unsigned 32-bit in a Long, unlike the Integer version of BuddyCategoryListRequest. The list is
 * set from copyOf of the builder's list.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class BuddyCategoryGetListResponse extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.UINT32
   )
   public final Long Version;
   @ProtoField(
      label = Label.REPEATED,
      tag = 2,
      type = Datatype.MESSAGE
   )
   public final List<CategoryInfo> Categories;

   public BuddyCategoryGetListResponse(BuddyCategoryGetListResponse$Builder builder) {
      this.Version = builder.Version;
      this.Categories = copyOf(builder.Categories);
   }
}
