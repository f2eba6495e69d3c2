/*
 * One category entry with a signed Integer id at tag 1 and a name string at tag 2;
 * BuddyCategoryGetListResponse carries a list of these.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class CategoryInfo extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.INT
   )
   public final Integer CategoryId;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String Name;

   public CategoryInfo(CategoryInfo$Builder builder) {
      this.CategoryId = builder.CategoryId;
      this.Name = builder.Name;
   }
}
