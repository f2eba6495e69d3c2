/*
 * Defines the protobuf message carried inside a QR code: an optional unsigned 32-bit type and an
 * optional unsigned 64-bit id, plus any unknown fields kept as raw bytes. Instances are immutable.
 * Builder collects values and build() creates the message, while newBuilder() copies a message
 * back into a builder. The nested adapter turns a message into wire bytes and back, writing each
 * non-null field under its tag. It re-emits the preserved unknown bytes, so a decode-then-encode
 * round trip keeps them.
 */
package com.ixtefen.gxx.protocol.protobuf.QRCode;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class QrCodeData extends Message<QrCodeData, QrCodeData.Builder> {
  /**
   * Shared codec passed to the Message superclass by the constructor, so encode() and decoding
   * both go through the nested adapter.
   */
  public static final ProtoAdapter<QrCodeData> ADAPTER = new ProtoAdapter_QrCodeData();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TYPE = 0;

  public static final Long DEFAULT_ID = 0L;

  /**
   * Null means absent: encodedSize and encode skip a null field entirely rather than writing the
   * default.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  public QrCodeData(Integer type, Long id) {
    this(type, id, ByteString.EMPTY);
  }

  /**
   * Unknown fields are the raw bytes of tags this message does not know; the two-argument
   * constructor passes an empty ByteString.
   */
  public QrCodeData(Integer type, Long id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.id = id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QrCodeData)) return false;
    QrCodeData o = (QrCodeData) other;
    // Unknown fields take part in equality, so two messages with equal type and id still differ if
    // one carries extra decoded tags; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(id, o.id);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the superclass field, where 0 means not yet computed; a hash that truly
    // works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (id != null) builder.append(", id=").append(id);
    // Each present field is appended with a leading ", ", so replacing the first two characters
    // turns ", type=2, id=5" into "QrCodeData{type=2, id=5}". With both fields null, the empty
    // buffer becomes "QrCodeData{}".
    return builder.replace(0, 2, "QrCodeData{").append('}').toString();
  }

  private static final class ProtoAdapter_QrCodeData extends ProtoAdapter<QrCodeData> {
    ProtoAdapter_QrCodeData() {
      super(FieldEncoding.LENGTH_DELIMITED, QrCodeData.class);
    }

    @Override
    public int encodedSize(QrCodeData value) {
      // Counts one key byte plus the varint bytes for each present field. For example, type=2
      // takes 1+1 and id=300 takes 1+2, giving 5 bytes before the stored unknown bytes are added.
      return (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type) : 0)
          + (value.id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QrCodeData value) throws IOException {
      if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
      if (value.id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QrCodeData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the current message; unrecognised tags are read with
      // their raw encoding and kept as unknown fields rather than dropped.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QrCodeData redact(QrCodeData value) {
      // No field is marked for redaction, so redacting only strips the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<QrCodeData, Builder> {
    public Integer type;

    public Long id;

    public Builder() {
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    @Override
    public QrCodeData build() {
      // Fields left unset stay null and are omitted when encoded.
      return new QrCodeData(type, id, super.buildUnknownFields());
    }
  }
}
