/*
 * Decodes little-endian fixed-width integers, length-prefixed byte runs and zero-terminated UTF-8
 * strings from a window of a byte array, using one advancing cursor. Every read goes through
 * readRawByte or a bulk check against limit, so running past the window throws EOFException rather
 * than touching later bytes. Each call consumes exactly the bytes it decodes, so fields must be
 * read in the order they appear.
 */
package com.ixtefen.wire;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

public class ByteInput {
    private static final int MAX_BUFFER_SIZE = 1024;
    private final byte[] buffer;
    private final int bufferOffset;
    private int pos;
    private final int limit;

    /**
     * pos is an absolute index into buffer and limit is the exclusive end: new ByteInput(buf, 4,
     * 10) reads buf[4] through buf[13].
     */
    public ByteInput(byte[] buffer, int pos, int length) {
        this.buffer = buffer;
        this.bufferOffset = -pos;
        this.pos = pos;
        this.limit = pos + length;
    }

    public static ByteInput newInstance(byte[] buffer, int pos, int length) {
        return new ByteInput(buffer, pos, length);
    }

    /**
     * The 4-byte prefix is read with readFixed32, so a prefix with its top bit set comes out
     * negative and is rejected.
     */
    public ByteString readBytes() throws IOException {
        return readBytes(readFixed32());
    }

    private int bytesRemaining() {
        return this.limit - this.pos;
    }

    /**
     * With enough bytes left it copies straight from buffer; otherwise readRawBytes gets a size
     * larger than what remains and throws EOFException.
     */
    public ByteString readBytes(int length) throws IOException {
        if (length < 0) {
            throw new IOException("Negative length: " + length);
        }
        if (bytesRemaining() >= length) {
            ByteString result = ByteString.of(this.buffer, this.pos, length);
            this.pos += length;
            return result;
        } else {
            return ByteString.of(readRawBytes(length));
        }
    }

    private byte[] readRawBytes(int size) throws EOFException {
        if (size < 0 || size > bytesRemaining()) {
            throw new EOFException("Unexpected End of the buffer");
        }
        byte[] bytes = new byte[size];
        int pos = 0;

        while (pos < size) {
            if (bytesRemaining() == 0) {
                throw new EOFException("Unexpected End of the buffer");
            }

            final int remain = Math.min(size - pos, bytesRemaining());

            System.arraycopy(this.buffer, this.pos, bytes, pos, remain);

            pos += remain;
            this.pos += remain;
        }

        return bytes;
    }

    public byte readRawByte() throws IOException {
        if (pos >= limit) {
            throw new EOFException("Unexpected End of the buffer");
        }
        return buffer[pos++];
    }


    /**
     * Operands are evaluated left to right, so the first byte read is the lowest: bytes 01 00 00
     * 80 give 0x80000001, a negative int.
     */
    public int readFixed32() throws IOException {
        return ((readRawByte() & 0xFF)) |
                ((readRawByte() & 0xFF) << 8) |
                ((readRawByte() & 0xFF) << 16) |
                ((readRawByte() & 0xFF) << 24);
    }

    public long readFixed64() throws IOException {
        long tmp;
        tmp = readRawByte();
        return ((tmp & 0xFF)) |
                ((readRawByte() & 0xFFl) << 8) |
                ((readRawByte() & 0xFFl) << 16) |
                ((readRawByte() & 0xFFl) << 24) |
                ((readRawByte() & 0xFFl) << 32) |
                ((readRawByte() & 0xFFl) << 40) |
                ((readRawByte() & 0xFFl) << 48) |
                ((readRawByte() & 0xFFl) << 56);
    }

    public int readFixed8() throws IOException {
        return readRawByte();
    }

    /**
     * The two masks together equal value & 0xFF, which undoes sign extension: byte 0xF0 reads as
     * -16 and returns 240.
     */
    public int readFixed8Unsigned() throws IOException {
        int value = readRawByte();
        return (value & 0x7F) |
                (value & 0x80);
    }

    /**
     * Bytes 0x34, 0xFF give 0x34 | (-1 << 8), which is -204.
     */
    public int readFixed16() throws IOException {
        // the high byte keeps its sign
        return ((readRawByte() & 0xFF)) |
                (readRawByte() << 8);
    }

    /**
     * The two byte1 terms combine to (byte1 & 0xFF) << 8, so bytes FF FF give 65535.
     */
    public int readFixed16Unsigned() throws IOException {
        int byte0 = readRawByte();
        int byte1 = readRawByte();
        return (byte0 & 0xFF) |
                ((byte1 & 128) << 8) |
                ((byte1 & 127) << 8);
    }

    /**
     * Each high byte is cast to long before shifting, so bytes FF FF FF FF give 4294967295 rather
     * than -1.
     */
    public long readFixed32Unsigned() throws IOException {
        int byte0 = readRawByte();// 2^0 * n
        int byte1 = readRawByte();// 2^8 * n
        int byte2 = readRawByte();// 2^16 * n
        int byte3 = readRawByte();// 2^24 * n
        return (byte0 & 0xFF) |
                ((long) (byte1 & 0xFF) << 8) |
                ((long) (byte2 & 0xFF) << 16) |
                ((long) (byte3 & 128) << 24) |
                ((long) (byte3 & 127) << 24);
    }

    /**
     * Reverses the bytes into big-endian order and passes signum 1, so the top bit counts as
     * magnitude and results span 0 to 2^64 - 1.
     */
    public BigInteger readFixed64Unsigned() throws IOException {
        int byte0 = readRawByte(); // 2^0 * n
        int byte1 = readRawByte(); // 2^8 * n
        int byte2 = readRawByte(); // 2^16 * n
        int byte3 = readRawByte(); // 2^24 * n
        int byte4 = readRawByte(); // 2^32 * n
        int byte5 = readRawByte(); // 2^40 * n
        int byte6 = readRawByte(); // 2^48 * n
        int byte7 = readRawByte(); // 2^56 * n

        // big-endian magnitude for BigInteger
        byte[] value = new byte[8];
        value[0] = (byte) ((byte7 & 127) | (byte7 & 128));
        value[1] = (byte) (byte6 & 0xFF);
        value[2] = (byte) (byte5 & 0xFF);
        value[3] = (byte) (byte4 & 0xFF);
        value[4] = (byte) (byte3 & 0xFF);
        value[5] = (byte) (byte2 & 0xFF);
        value[6] = (byte) (byte1 & 0xFF);
        value[7] = (byte) (byte0 & 0xFF);
        return new BigInteger(1, value);
    }

    /**
     * Consumes bytes up to and including a zero byte, which is not kept, and decodes the rest as
     * UTF-8. The scratch array starts at MAX_BUFFER_SIZE and doubles when full, and a missing
     * terminator throws EOFException at limit.
     */
    public String readString() throws IOException {
        byte[] bytes = new byte[MAX_BUFFER_SIZE];
        int size = 0;

        byte b;

        while ((b = readRawByte()) != (char) 0) {
            if (size == bytes.length) {
                bytes = java.util.Arrays.copyOf(bytes, size * 2);
            }
            bytes[size] = b;
            size++;
        }
        return new String(bytes, 0, size, "UTF-8");
    }

}
