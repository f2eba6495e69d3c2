/*
 * Holds an immutable byte sequence: every public factory copies its input into a fresh private
 * array, and toByteArray hands out copies, so callers cannot alter a ByteString after it is
 * created. Equality and hashing compare content, and conversion to and from text goes through
 * Stringer in both directions.
 */
package com.ixtefen.wire;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * An immutable sequence of bytes.
 */
public final class ByteString {
    public static final ByteString EMPTY = of();
    private final byte[] data;
    private transient int hashCode;

    /**
     * Stores the array without copying, so it is only given arrays that no other code holds.
     */
    private ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString of(byte... data) {
        return new ByteString(data.clone());
    }

    public static ByteString of(byte[] data, int offset, int byteCount) {
        byte[] bytes = new byte[byteCount];
        System.arraycopy(data, offset, bytes, 0, byteCount);
        return new ByteString(bytes);
    }

    public static ByteString of(String string) {
        return new ByteString(Stringer.decode(string));
    }

    /**
     * InputStream.read may return fewer bytes than asked, so this loops until byteCount bytes
     * arrive; reaching end of stream first throws EOFException reporting how many bytes were
     * received.
     */
    public static ByteString read(InputStream in, int byteCount)
            throws IOException {
        byte[] result = new byte[byteCount];
        int total = 0;
        while (total < byteCount) {
            int count = in.read(result, total, byteCount - total);
            if (count == -1) {
                throw new EOFException(
                        "Expected " + byteCount + "; received " + total);
            }
            total += count;
        }
        return new ByteString(result);
    }

    public final byte byteAt(int index) {
        return data[index];
    }

    public final int size() {
        return data.length;
    }

    /**
     * Returns a copy of the bytes in this {@code ByteString}.
     */
    public final byte[] toByteArray() {
        return data.clone();
    }

    /**
     * start is inclusive and end exclusive. The assert runs only when assertions are enabled;
     * otherwise an empty range gives an empty array and a reversed range throws
     * NegativeArraySizeException.
     */
    public final byte[] toByteArray(int start, int end) {
        assert end - start > 0;
        byte[] data = new byte[end - start];
        for (int i = 0; i < end - start; i++) {
            data[i] = this.data[i + start];
        }
        return data;
    }

    /**
     * Writes the contents of this byte string to {@code out}.
     */
    public final void write(OutputStream out) throws IOException {
        out.write(data);
    }

    public final void write(OutputStream out, int offset, int byteCount)
            throws IOException {
        out.write(data, offset, byteCount);
    }

    @Override
    public final boolean equals(Object o) {
        return o == this
                || o instanceof ByteString && java.util.Arrays.equals(
                ((ByteString) o).data, data);
    }

    @Override
    public final int hashCode() {
        // Zero marks the hash as not yet computed, so content whose hash really is zero is
        // rehashed on every call.
        int result = hashCode;
        return result != 0 ? result : (hashCode = java.util.Arrays.hashCode(
                data));
    }

    @Override
    public final String toString() {
        return Stringer.encode(data);
    }
}
