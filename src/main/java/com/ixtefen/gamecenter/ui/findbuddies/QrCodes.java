/*
 * Builds and reads the text stored in a QR card. data encodes a QrCodeData message with its
 * protobuf adapter and then with Base64, and encode puts CARD_URL in front of it. showCard opens
 * the card screen with that text and a share link made of SHARE_CALLBACK_URL plus the same data.
 * decode reverses encode.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.util.Base64;

import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gxx.protocol.protobuf.QRCode.QrCodeData;

import java.io.IOException;

/**
 * The text of a QR card: the card address followed by the QrCodeData message {type, id} in
 * URL-safe Base64.
 */
public final class QrCodes {
    static final String CARD_URL = "http://qrcard.example/";
    /** Where a shared card leads; the card's data follows. */
    static final String SHARE_CALLBACK_URL = "https://callback.example/share?data=";
    /**
     * URL-safe letters, no line breaks and no '=' padding keep the data usable inside a URL.
     * Decoding must use the same flags.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private QrCodes() {
    }

    static String data(QrCodeType type, long id) {
        return Base64.encodeToString(QrCodeData.ADAPTER.encode(new QrCodeData(type.getValue(), id)), FLAGS);
    }

    public static String encode(QrCodeType type, long id) {
        return CARD_URL + data(type, id);
    }

    /** Starts the card screen of a user or group. */
    public static void showCard(android.content.Context context, QrCodeType type, long id) {
        GGQRCodeActivity.start(context, encode(type, id), SHARE_CALLBACK_URL + data(type, id), type);
    }

    /** The card's {type, id}, or null for a text that is no card of this app. */
    public static QrCodeData decode(String text) {
        if (text == null || !text.startsWith(CARD_URL)) {
            return null;
        }
        try {
            // Base64 throws IllegalArgumentException on bad characters and the adapter throws
            // IOException on a malformed message; both give null.
            QrCodeData data = QrCodeData.ADAPTER.decode(Base64.decode(text.substring(CARD_URL.length()), FLAGS));
            // A missing field, or a type value that QrCodeType does not know, makes the card
            // invalid.
            return data.type == null || data.id == null || QrCodeType.fromValue(data.type) == null ? null : data;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
