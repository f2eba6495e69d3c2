/*
 * Holds an immutable ConnectRequest whose one declared field is a required GPid, plus the unknown
 * fields kept from decoding. Instances are made directly or through ConnectRequest$Builder, whose
 * build enforces the required field, and they are serialised by the shared ADAPTER. newBuilder
 * copies both values back out so a changed copy can be built. equals, hashCode and toString all
 * work from GPid, and the first two also use the unknown fields.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;


public final class ConnectRequest extends Message<ConnectRequest, ConnectRequest$Builder> {
    public static final ProtoAdapter<ConnectRequest> ADAPTER = new ConnectRequest$ProtoAdapter_ConnectRequest();
    public static final Long DEFAULT_GPID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long GPid;

    public ConnectRequest(Long gPid) {
        // With no unknown fields, the empty ByteString is passed on.
        this(gPid, ByteString.EMPTY);
    }

    public ConnectRequest(Long gPid, ByteString byteString) {
        super(ADAPTER, byteString);
        this.GPid = gPid;
    }

    @Override // com.squareup.wire.Message
    public ConnectRequest$Builder newBuilder() {
        ConnectRequest$Builder builder = new ConnectRequest$Builder();
        builder.GPid = this.GPid;
        // Copying the unknown fields into the builder keeps them when the message is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConnectRequest)) {
            return false;
        }
        ConnectRequest connectRequest = (ConnectRequest) obj;
        return unknownFields().equals(connectRequest.unknownFields()) && this.GPid.equals(connectRequest.GPid);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Zero means the hash has not been computed yet; a message whose real hash is zero just
        // recomputes it on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // The unknown fields' hash is multiplied by 37 and GPid's hash is added, covering the same
        // values equals compares.
        int hashCode = (unknownFields().hashCode() * 37) + this.GPid.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", GPid=");
        sb.append(this.GPid);
        // The field is appended with a leading ", ", then those two characters are replaced by the
        // class prefix, so GPid 5 gives "ConnectRequest{GPid=5}".
        StringBuilder replace = sb.replace(0, 2, "ConnectRequest{");
        replace.append('}');
        return replace.toString();
    }
}
