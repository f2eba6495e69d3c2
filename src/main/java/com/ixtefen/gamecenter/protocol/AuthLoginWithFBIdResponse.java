/*
 * Immutable login reply carrying userid, a 16-element session key, timestamp, auth_key and fbId.
 * Its package-private constructor limits creation to this package, such as its builder.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class AuthLoginWithFBIdResponse extends Message {

    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Long userid;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Long timestamp;

    /**
     * auth_key is tag 5 here but tag 4 in AuthLoginResponse, which has no fbId. In this message
     * fbId takes tag 4.
     */
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString auth_key;

    @ProtoField(tag = 2, label = Label.ARRAY, size = 16, type = Datatype.UINT8)
    public final Integer[] session_key;

    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final BigInteger fbId;

    AuthLoginWithFBIdResponse(AuthLoginWithFBIdResponse$Builder builder) {
        super();
        this.userid = builder.userid;
        // The array goes through copyOf, and the other fields are assigned directly.
        this.session_key = copyOf(builder.session_key);
        this.timestamp = builder.timestamp;
        this.auth_key = builder.auth_key;
        this.fbId = builder.fbId;
    }
}
