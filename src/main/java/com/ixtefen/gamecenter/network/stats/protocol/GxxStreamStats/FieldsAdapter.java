/*
 * Each adapter in this package is a thin ProtoAdapter whose four operations forward to a message
 * adapter that the Wire runtime builds by reflection from the message class.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * The adapter of one message of this package: encodes, decodes and redacts it by its WireField
 * annotations and its X$Builder, through the runtime's own message adapter.
 */
abstract class FieldsAdapter<M extends Message<M, B>, B extends Message.Builder<M, B>> extends ProtoAdapter<M> {
    private final ProtoAdapter<M> fields;

    FieldsAdapter(Class<M> type) {
        // Messages are always length-delimited, so a message nested in another one is written with
        // its size first.
        super(FieldEncoding.LENGTH_DELIMITED, type);
        // Built once for each adapter instance, so the reflection over the message class happens
        // here and not on every encode or decode.
        fields = ProtoAdapter.newMessageAdapter(type);
    }

    @Override
    public int encodedSize(M value) {
        return fields.encodedSize(value);
    }

    @Override
    public void encode(ProtoWriter writer, M value) throws IOException {
        fields.encode(writer, value);
    }

    @Override
    public M decode(ProtoReader reader) throws IOException {
        return fields.decode(reader);
    }

    @Override
    public M redact(M value) {
        return fields.redact(value);
    }
}
