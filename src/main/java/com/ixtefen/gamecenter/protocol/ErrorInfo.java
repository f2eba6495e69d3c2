/*
 * Message with one error code marked REQUIRED at tag 1. The constructor does no check of its own
 * and stores a null error as null.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ErrorInfo extends Message {
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.INT
   )
   public final Integer error;

   public ErrorInfo(ErrorInfo$Builder builder) {
      this.error = builder.error;
   }
}
