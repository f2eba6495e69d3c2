/*
 * Wire protobuf message with two final fields, an unsigned 32-bit type under tag 1 and an unsigned
 * 64-bit id under tag 2, set only from its builder.
 */
package com.ixtefen.gamecenter.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.Message$Datatype;
import com.squareup.wire.ProtoField;

public final class QRCodeInfo extends Message
{
    @ProtoField(tag = 1, type = Message$Datatype.UINT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Message$Datatype.UINT64)
    public final Long id;

    QRCodeInfo(final QRCodeInfo$Builder builder) {
        this.setBuilder(builder);
        this.type = builder.type;
        this.id = builder.id;
    }
}
