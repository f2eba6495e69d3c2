/*
 * Message made of two fixed-length arrays of unsigned 8-bit values and a required unsigned 32-bit
 * timestamp, which is held in a Long.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MacIdInfo extends Message {
   /**
    * The ARRAY label with size 6 declares six UINT8 elements; the padding field below declares
    * two.
    */
   @ProtoField(
      label = Label.ARRAY,
      size = 6,
      tag = 1,
      type = Datatype.UINT8
   )
   public final Integer[] macId;
   @ProtoField(
      label = Label.ARRAY,
      size = 2,
      tag = 2,
      type = Datatype.UINT8
   )
   public final Integer[] padding;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.UINT32
   )
   public final Long timestamp;

   public MacIdInfo(MacIdInfo$Builder builder) {
      // Each array goes through copyOf before it is stored, while the immutable Long timestamp is
      // assigned directly.
      this.macId = copyOf(builder.macId);
      this.padding = copyOf(builder.padding);
      this.timestamp = builder.timestamp;
   }
}
