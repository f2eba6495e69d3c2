/*
 * Wire message holding a QR code's type as unsigned 32-bit at tag 1, its id as unsigned 64-bit at
 * tag 2, and any unknown fields. newBuilder, equals and hashCode all take the unknown fields into
 * account, so two messages that differ only there are unequal. toString prints only the known
 * non-null fields.
 */
package com.ixtefen.gamecenter.protocol.QRCode;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

public final class QrCodeData extends Message<QrCodeData, QrCodeData$Builder> {
   private static final long serialVersionUID = 0L;
   public static final ProtoAdapter<QrCodeData> ADAPTER = new ErrorListener();
   public static final Integer DEFAULT_TYPE = 0;
   public static final Long DEFAULT_ID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
   )
   public final Integer type;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
   )
   public final Long id;

   /**
    * Two-argument form for messages built in code, with no unknown fields.
    */
   public QrCodeData(Integer type, Long id) {
      this(type, id, ByteString.EMPTY);
   }

   public QrCodeData(Integer type, Long id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.id = id;
   }

   @Override
   public final QrCodeData$Builder newBuilder() {
      QrCodeData$Builder builder = new QrCodeData$Builder();
      builder.type = this.type;
      builder.id = this.id;
      // Carrying the unknown fields over lets build on this builder produce a message equal to
      // this one.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         if(other instanceof QrCodeData) {
            QrCodeData data = (QrCodeData)other;
            // Internal.equals compares null-safely, so two messages that both lack a type or an id
            // still match on that field.
            if(Internal.equals(this.unknownFields(), data.unknownFields()) && Internal.equals(this.type, data.type) && Internal.equals(this.id, data.id)) {
               result = true;
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed. For
      // type 1, id 5 and an unknown-field hash h, the result is ((h*37)+1)*37+5, with int overflow
      // wrapping. A hash that comes out as 0 is recomputed on every call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode() * 37;
         byte defaultHash = 0;
         int fieldHash;
         if(this.type != null) {
            fieldHash = this.type.hashCode();
         } else {
            fieldHash = 0;
         }

         int partial = (result + fieldHash) * 37;
         fieldHash = defaultHash;
         if(this.id != null) {
            fieldHash = this.id.hashCode();
         }

         this.hashCode = partial + fieldHash;
         result = this.hashCode;
      }

      return result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.type != null) {
         builder.append(", type=").append(this.type);
      }

      if(this.id != null) {
         builder.append(", id=").append(this.id);
      }

      // Each present field adds a leading ", ", and replace swaps the first two characters for the
      // prefix. Type 1 and id 5 give "QrCodeData{type=1, id=5}". With both fields null, the empty
      // builder becomes "QrCodeData{}".
      return builder.replace(0, 2, "QrCodeData{").append('}').toString();
   }
}
