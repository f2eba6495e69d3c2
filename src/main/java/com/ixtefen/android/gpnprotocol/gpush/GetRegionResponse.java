/*
 * Holds an immutable GetRegionResponse whose one declared field is a required Region string, plus
 * the unknown fields kept from decoding. Instances are made directly or through
 * GetRegionResponse$Builder, whose build enforces the required field, and they are serialised by
 * the shared ADAPTER. newBuilder copies both values back out so a changed copy can be built.
 * equals, hashCode and toString all work from Region, and the first two also use the unknown
 * fields.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;


public final class GetRegionResponse extends Message<GetRegionResponse, GetRegionResponse$Builder> {
    public static final ProtoAdapter<GetRegionResponse> ADAPTER = new GetRegionResponse$ProtoAdapter_GetRegionResponse();
    public static final String DEFAULT_REGION = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String Region;

    public GetRegionResponse(String str) {
        // With no unknown fields, the empty ByteString is passed on.
        this(str, ByteString.EMPTY);
    }

    public GetRegionResponse(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.Region = str;
    }

    @Override // com.squareup.wire.Message
    public GetRegionResponse$Builder newBuilder() {
        GetRegionResponse$Builder builder = new GetRegionResponse$Builder();
        builder.Region = this.Region;
        // Copying the unknown fields into the builder keeps them when the message is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetRegionResponse)) {
            return false;
        }
        GetRegionResponse getRegionResponse = (GetRegionResponse) obj;
        return unknownFields().equals(getRegionResponse.unknownFields()) && this.Region.equals(getRegionResponse.Region);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Zero means the hash has not been computed yet; a message whose real hash is zero just
        // recomputes it on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // The unknown fields' hash is multiplied by 37 and Region's hash is added, covering the
        // same values equals compares.
        int hashCode = (unknownFields().hashCode() * 37) + this.Region.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", Region=");
        sb.append(this.Region);
        // The field is appended with a leading ", ", then those two characters are replaced by the
        // class prefix, so Region "eu" gives "GetRegionResponse{Region=eu}".
        StringBuilder replace = sb.replace(0, 2, "GetRegionResponse{");
        replace.append('}');
        return replace.toString();
    }
}
