/*
 * Wire enum of three QR code kinds, each carrying a wire number from 1 to 3. ADAPTER encodes a
 * constant through getValue, and fromValue maps a number back.
 */
package com.ixtefen.gamecenter.protocol.QRCode;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum QrCodeType implements WireEnum {
   QR_CODE_LOGIN(1),
   QR_CODE_USER(2),
   QR_CODE_GROUP(3);

   public static final ProtoAdapter<QrCodeType> ADAPTER = ProtoAdapter.newEnumAdapter(QrCodeType.class);
   private final int value;

   private QrCodeType(int value) {
      this.value = value;
   }

   public static QrCodeType fromValue(int value) {
      QrCodeType type;
      // Any number outside 1 to 3, such as 0, yields null rather than an exception, so callers
      // must check the result.
      switch(value) {
      case 1:
         type = QR_CODE_LOGIN;
         break;
      case 2:
         type = QR_CODE_USER;
         break;
      case 3:
         type = QR_CODE_GROUP;
         break;
      default:
         type = null;
      }

      return type;
   }

   @Override
   public final int getValue() {
      return this.value;
   }
}
