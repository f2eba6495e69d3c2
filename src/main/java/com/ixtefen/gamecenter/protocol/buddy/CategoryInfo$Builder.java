/*
 * Fluent builder for one buddy category's id and name. build passes the builder to CategoryInfo,
 * whose constructor reads both fields and leaves either null if unset.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Message;

public final class CategoryInfo$Builder extends Message.Builder<CategoryInfo> {
   public Integer CategoryId;
   public String Name;

   public final CategoryInfo$Builder CategoryId(Integer categoryId) {
      this.CategoryId = categoryId;
      return this;
   }

   public final CategoryInfo$Builder Name(String name) {
      this.Name = name;
      return this;
   }

   @Override
   public final CategoryInfo build(){
      return new CategoryInfo(this);

   }
}
