/*
 * A message with no declared fields whose only content is its unknown fields; newBuilder copies
 * those fields into a Constant$Builder, and build() turns them back into a Constant.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class Constant extends Message<Constant, Constant$Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Uses ErrorListener as its ProtoAdapter, which both constructors hand to the superclass.
     */
    public static final ProtoAdapter<Constant> ADAPTER = new ErrorListener();

    @Override
    public Constant$Builder newBuilder() {
        Constant$Builder builder = new Constant$Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public Constant() {
        super(ADAPTER, ByteString.EMPTY);
    }

    public Constant(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Constant;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, and replace clamps its end index to the current length, so this
        // yields exactly Constant{}.
        return builder.replace(0, 2, "Constant{").append('}').toString();
    }
}
