/*
 * Builder for a category list response. The Categories setter stores the caller's list reference
 * as given, and nothing is read until build runs, so changes made to that list before build reach
 * the response constructor.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Message;

import java.util.List;

public final class BuddyCategoryGetListResponse$Builder extends Message.Builder<BuddyCategoryGetListResponse> {
   public Long Version;
   public List<CategoryInfo> Categories;

   public final BuddyCategoryGetListResponse$Builder Version(Long version) {
      this.Version = version;
      return this;
   }

   public final BuddyCategoryGetListResponse$Builder Categories(List<CategoryInfo> categories) {
      this.Categories = categories;
      return this;
   }

   @Override
   public final BuddyCategoryGetListResponse build(){
      return new BuddyCategoryGetListResponse(this);

   }
}
