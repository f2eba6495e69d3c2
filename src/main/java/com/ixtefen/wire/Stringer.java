/*
 * Converts bytes to and from standard Base64 text with '=' padding; encode turns each 3-byte group
 * into 4 characters, and decode shifts 6-bit values into a buffer and emits a byte whenever 8 bits
 * are ready.
 */
package com.ixtefen.wire;

/**
 * Base64 (RFC 4648, with padding) for ByteString's text form.
 */
final class Stringer {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private Stringer() {
    }

    public static String encode(byte[] data) {
        // Output length is 4 per started group of 3 bytes, so 2 bytes give 4 characters.
        StringBuilder out = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int n = (data[i] & 0xFF) << 16;
            if (i + 1 < data.length) n |= (data[i + 1] & 0xFF) << 8;
            if (i + 2 < data.length) n |= data[i + 2] & 0xFF;
            out.append(ALPHABET[n >> 18 & 63]).append(ALPHABET[n >> 12 & 63]);
            // A short final group pads with '=': bytes 0x4D 0x61 give n = 0x4D6100, the 6-bit
            // values 19, 22, 4, and the text TWE=.
            out.append(i + 1 < data.length ? ALPHABET[n >> 6 & 63] : '=');
            out.append(i + 2 < data.length ? ALPHABET[n & 63] : '=');
        }
        return out.toString();
    }

    /** Returns null when the text is not Base64. */
    public static byte[] decode(String text) {
        int end = text.length();
        // Only trailing '=' is stripped; one elsewhere, whitespace or any other character outside
        // the alphabet returns null.
        while (end > 0 && text.charAt(end - 1) == '=') {
            end--;
        }
        // Each character carries 6 bits, so TWE gives 3*6/8 = 2 bytes; leftover bits short of 8
        // are dropped.
        byte[] out = new byte[end * 6 / 8];
        int bits = 0;
        int buffer = 0;
        int pos = 0;
        for (int i = 0; i < end; i++) {
            int value = indexOf(text.charAt(i));
            if (value < 0) {
                return null;
            }
            buffer = buffer << 6 | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out[pos++] = (byte) (buffer >> bits);
            }
        }
        return out;
    }

    private static int indexOf(char c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+') return 62;
        if (c == '/') return 63;
        return -1;
    }
}
