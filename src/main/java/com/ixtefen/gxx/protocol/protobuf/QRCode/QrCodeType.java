/*
 * Lists the kinds of QR code with their wire numbers 1 to 3, mapped both ways by getValue() and
 * fromValue(); QrCodeActivityBase switches on 2 and 3 as the user and group codes.
 */
package com.ixtefen.gxx.protocol.protobuf.QRCode;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum QrCodeType implements WireEnum {
  QR_CODE_LOGIN(1),

  QR_CODE_USER(2),

  QR_CODE_GROUP(3);

  public static final ProtoAdapter<QrCodeType> ADAPTER = ProtoAdapter.newEnumAdapter(QrCodeType.class);

  private final int value;

  QrCodeType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static QrCodeType fromValue(int value) {
    switch (value) {
      case 1: return QR_CODE_LOGIN;
      case 2: return QR_CODE_USER;
      case 3: return QR_CODE_GROUP;
      // Any number outside 1 to 3, including 0, yields null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
