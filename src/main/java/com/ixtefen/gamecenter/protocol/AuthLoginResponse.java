/*
 * Immutable login reply with four tagged fields, which only code in this package can create,
 * through its builder.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AuthLoginResponse extends Message {

    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Long userid;

    /**
     * Tag 3 even though it is declared second, while session_key holds tag 2.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Long timestamp;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString auth_key;

    @ProtoField(tag = 2, label = Label.ARRAY, size = 16, type = Datatype.UINT8)
    public final Integer[] session_key;

    AuthLoginResponse(AuthLoginResponse$Builder builder) {
        super();
        this.userid = builder.userid;
        // Only the array field goes through copyOf. The others are assigned by reference.
        this.session_key = copyOf(builder.session_key);
        this.timestamp = builder.timestamp;
        this.auth_key = builder.auth_key;
    }
}
