/*
 * Sizes, writes and reads GetRegionResponse in protobuf wire format. Region is string field 1, and
 * every other field is carried through as raw unknown bytes. decode fills a
 * GetRegionResponse$Builder and relies on its build check, so input without field 1 is rejected.
 * redact copies the message with its unknown fields removed.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class GetRegionResponse$ProtoAdapter_GetRegionResponse extends ProtoAdapter<GetRegionResponse> {
    GetRegionResponse$ProtoAdapter_GetRegionResponse() {
        super(FieldEncoding.LENGTH_DELIMITED, GetRegionResponse.class);
    }

    @Override // com.squareup.wire.ProtoAdapter
    public int encodedSize(GetRegionResponse getRegionResponse) {
        // Size is the tagged, length-prefixed Region plus the unknown bytes; for Region "eu" that
        // is one key byte, one length byte and two UTF-8 bytes, four in all.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, getRegionResponse.Region) + getRegionResponse.unknownFields().size();
    }

    @Override // com.squareup.wire.ProtoAdapter
    public void encode(ProtoWriter protoWriter, GetRegionResponse getRegionResponse) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getRegionResponse.Region);
        // Unknown fields are written after field 1 exactly as stored, so they round-trip
        // unchanged.
        protoWriter.writeBytes(getRegionResponse.unknownFields());
    }

    @Override // com.squareup.wire.ProtoAdapter
    public GetRegionResponse decode(ProtoReader protoReader) throws IOException {
        GetRegionResponse$Builder builder = new GetRegionResponse$Builder();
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
                // If tag 1 appears more than once, the later string overwrites the earlier one.
                builder.Region(ProtoAdapter.STRING.decode(protoReader));
            }
        }
        // Pairs with the token from beginMessage to close this message in the reader before the
        // builder is checked.
        protoReader.endMessage(beginMessage);
        return builder.build();
    }

    @Override // com.squareup.wire.ProtoAdapter
    public GetRegionResponse redact(GetRegionResponse getRegionResponse) {
        GetRegionResponse$Builder newBuilder = getRegionResponse.newBuilder();
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
