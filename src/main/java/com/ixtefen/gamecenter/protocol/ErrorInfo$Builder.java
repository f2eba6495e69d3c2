/*
 * Fluent builder holding the single error code; build passes the builder to ErrorInfo, which reads
 * the field as it stands.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class ErrorInfo$Builder extends Message.Builder<ErrorInfo> {
   public Integer error;

   public final ErrorInfo$Builder error(Integer error) {
      this.error = error;
      return this;
   }

   @Override
   public final ErrorInfo build(){
      return new ErrorInfo(this);

   }
}
