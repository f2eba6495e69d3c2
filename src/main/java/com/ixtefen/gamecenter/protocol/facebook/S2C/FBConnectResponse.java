/*
 * Server reply holding one status value, encoded as an unsigned 8-bit field with tag 1 and kept in
 * an Integer.
 */
package com.ixtefen.gamecenter.protocol.facebook.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class FBConnectResponse extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public final Integer status;

    public FBConnectResponse(FBConnectResponse$Builder builder) {
        this.status = builder.status;
    }
}
