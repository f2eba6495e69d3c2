/*
 * Fluent builder with a single Integer version; build hands the builder to
 * BuddyCategoryListRequest, which reads that value once.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Message;

public final class BuddyCategoryListRequest$Builder extends Message.Builder<BuddyCategoryListRequest> {
   public Integer Version;

   public final BuddyCategoryListRequest$Builder Version(Integer version) {
      this.Version = version;
      return this;
   }

   @Override
   public final BuddyCategoryListRequest build(){
      return new BuddyCategoryListRequest(this);

   }
}
