/*
 * Fluent builder for two Integer arrays and a timestamp. The setters store the caller's array
 * references directly. build then passes the builder to the MacIdInfo constructor, which applies
 * copyOf to each array.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class MacIdInfo$Builder extends Message.Builder<MacIdInfo> {
   public Integer[] macId;
   public Integer[] padding;
   public Long timestamp;

   public final MacIdInfo$Builder macId(Integer[] macId) {
      this.macId = macId;
      return this;
   }

   public final MacIdInfo$Builder padding(Integer[] padding) {
      this.padding = padding;
      return this;
   }

   public final MacIdInfo$Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
   }

   @Override
   public final MacIdInfo build(){
      return new MacIdInfo(this);

   }
}
