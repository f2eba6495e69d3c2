/*
 * Immutable header message with five numeric proto fields: a 64-bit id and four 32-bit values for
 * version, command, result and timestamp, all encoded as unsigned varints. Instances are created
 * through the constructors or PacketHeader$Builder, and newBuilder copies every field plus the
 * unknown fields into a fresh builder so a modified copy can be built. Equality, hashing and
 * string output treat null as an absent field.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PacketHeader extends Message<PacketHeader, PacketHeader$Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<PacketHeader> ADAPTER = new PacketHeaderAdapter();

    /**
     * These defaults are not substituted by build() or the constructors; an unset field stays
     * null, so a test for absence must compare against null, not these zeros.
     */
    public static final Long DEFAULT_ID = 0L;

    public static final Integer DEFAULT_VERSION = 0;

    public static final Integer DEFAULT_COMMAND = 0;

    public static final Integer DEFAULT_RESULT = 0;

    public static final Integer DEFAULT_TIMESTAMP = 0;

    /**
     * Declared UINT64 but held in a signed Long, so ids at or above 2^63 read back as negative
     * numbers.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 1
    )
    public final Long id;

    /**
     * UINT32 on the wire but a signed Integer in Java: a wire value of 3000000000 appears here as
     * -1294967296.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 2
    )
    public final Integer version;

    /**
     * A raw number with no enum check; 256 and 257 match the getValue() results of the two
     * Constant$Command constants.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 3
    )
    public final Integer command;

    /**
     * Also a raw number; DEFAULT_RESULT of 0 equals the wire number of Constant$Result.SUCCESS,
     * and Constant$Result.fromValue maps values outside 0 to 3 to null.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 4
    )
    public final Integer result;

    /**
     * Same signed-Integer caveat as version: wire values above 2147483647 come back negative.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 5
    )
    public final Integer timestamp;

    @Override
    public PacketHeader$Builder newBuilder() {
        PacketHeader$Builder builder = new PacketHeader$Builder();
        builder.id = id;
        builder.version = version;
        builder.command = command;
        builder.result = result;
        builder.timestamp = timestamp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public PacketHeader(Long id, Integer version, Integer command, Integer result, Integer timestamp) {
        super(ADAPTER, ByteString.EMPTY);
        this.id = id;
        this.version = version;
        this.command = command;
        this.result = result;
        this.timestamp = timestamp;
    }

    public PacketHeader(Long id, Integer version, Integer command, Integer result, Integer timestamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.version = version;
        this.command = command;
        this.result = result;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PacketHeader)) return false;
        PacketHeader o = (PacketHeader) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(version, o.version)
                && Internal.equals(command, o.command)
                && Internal.equals(result, o.result)
                && Internal.equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        // Reads the hash cached in the field inherited from Message; 0 marks a value not yet
        // computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (command != null ? command.hashCode() : 0);
            // this.result is the field, while plain result is the local accumulator that shadows
            // it, so the qualifier is required here.
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (version != null) builder.append(", version=").append(version);
        if (command != null) builder.append(", command=").append(command);
        if (result != null) builder.append(", result=").append(result);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        // For example, id=7 and command=256 with the other fields null give PacketHeader{id=7,
        // command=256}.
        return builder.replace(0, 2, "PacketHeader{").append('}').toString();
    }

}
