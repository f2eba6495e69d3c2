/*
 * Builder for QrCodeData on Square Wire's Message$Builder. build passes the type, the id and the
 * unknown fields gathered by buildUnknownFields to the three-argument constructor.
 */
package com.ixtefen.gamecenter.protocol.QRCode;

import com.squareup.wire.Message$Builder;

public final class QrCodeData$Builder extends Message$Builder<QrCodeData, QrCodeData$Builder> {
   public Integer type;
   public Long id;

   public final QrCodeData$Builder type(Integer type) {
      this.type = type;
      return this;
   }

   public final QrCodeData$Builder id(Long id) {
      this.id = id;
      return this;
   }

   @Override
   public final QrCodeData build(){
      return new QrCodeData(this.type, this.id, this.buildUnknownFields());

   }
}
