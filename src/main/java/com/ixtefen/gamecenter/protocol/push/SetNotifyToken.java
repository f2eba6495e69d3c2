/*
 * Carries a push token together with its device, language, status, release and service-type values
 * as final fields, each copied once from the builder in the constructor.
 */
package com.ixtefen.gamecenter.protocol.push;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SetNotifyToken extends Message {
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString token;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String deviceId;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String language;

    @ProtoField(tag = 4, type = Datatype.INT)
    public final Integer status;

    /**
     * UINT8 on the wire, while the Java Integer can hold values outside 0 to 255.
     */
    @ProtoField(tag = 5, type = Datatype.UINT8)
    public final Integer release;

    /**
     * UINT32 is carried in a Long, which covers the full unsigned 32-bit range.
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Long serviceType;

    public SetNotifyToken(SetNotifyToken$Builder builder) {
        this.token = builder.token;
        this.deviceId = builder.deviceId;
        this.language = builder.language;
        this.status = builder.status;
        this.release = builder.release;
        this.serviceType = builder.serviceType;
    }
}
