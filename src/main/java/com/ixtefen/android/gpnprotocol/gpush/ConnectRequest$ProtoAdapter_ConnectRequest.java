/*
 * Sizes, writes and reads ConnectRequest in protobuf wire format. GPid is unsigned 64-bit field 1,
 * and every other field is carried through as raw unknown bytes. decode fills a
 * ConnectRequest$Builder and relies on its build check, so input without field 1 is rejected.
 * redact copies the message without its unknown fields.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ConnectRequest$ProtoAdapter_ConnectRequest extends ProtoAdapter<ConnectRequest> {
    ConnectRequest$ProtoAdapter_ConnectRequest() {
        super(FieldEncoding.LENGTH_DELIMITED, ConnectRequest.class);
    }

    @Override // com.squareup.wire.ProtoAdapter
    public int encodedSize(ConnectRequest connectRequest) {
        // Size is the tagged varint for GPid plus the unknown bytes kept as they are; for GPid 300
        // that is one key byte and two varint bytes, three in all, before the unknown bytes.
        return ProtoAdapter.UINT64.encodedSizeWithTag(1, connectRequest.GPid) + connectRequest.unknownFields().size();
    }

    @Override // com.squareup.wire.ProtoAdapter
    public void encode(ProtoWriter protoWriter, ConnectRequest connectRequest) throws IOException {
        ProtoAdapter.UINT64.encodeWithTag(protoWriter, 1, connectRequest.GPid);
        // Unknown fields are written after field 1 exactly as stored, so they round-trip
        // unchanged.
        protoWriter.writeBytes(connectRequest.unknownFields());
    }

    @Override // com.squareup.wire.ProtoAdapter
    public ConnectRequest decode(ProtoReader protoReader) throws IOException {
        ConnectRequest$Builder builder = new ConnectRequest$Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // A tag of -1 means this message's bytes are used up.
            if (nextTag == -1) {
                break;
            } else if (nextTag != 1) {
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // Any other tag is read with the raw adapter for its wire type and stored on the
                // builder, so fields this adapter does not know are kept rather than dropped.
                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            } else {
                // If tag 1 appears more than once, the later value overwrites the earlier one.
                builder.GPid(ProtoAdapter.UINT64.decode(protoReader));
            }
        }
        // Pairs with the token from beginMessage to close this message in the reader before the
        // builder is checked.
        protoReader.endMessage(beginMessage);
        return builder.build();
    }

    @Override // com.squareup.wire.ProtoAdapter
    public ConnectRequest redact(ConnectRequest connectRequest) {
        ConnectRequest$Builder newBuilder = connectRequest.newBuilder();
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
