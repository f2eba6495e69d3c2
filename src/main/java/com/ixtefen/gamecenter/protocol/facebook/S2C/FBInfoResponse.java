/*
 * Server reply carrying user and app identifiers, an expiry, a status, a character token and two
 * padding arrays, each annotated with its tag and wire encoding.
 */
package com.ixtefen.gamecenter.protocol.facebook.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class FBInfoResponse extends Message {
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final BigInteger appId;
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final BigInteger FbId;
    /**
     * UINT32 is kept in a Long so that values from 2147483648 up to 4294967295 stay positive.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Long expiry;
    /**
     * Declared as a fixed array of 4 unsigned bytes; the token at tag 4 is likewise a fixed array
     * of 256 chars rather than a string.
     */
    @ProtoField(label = Label.ARRAY, size = 4, tag = 2, type = Datatype.UINT8)
    public Integer[] paddingBytes1;
    @ProtoField(label = Label.ARRAY, size = 4, tag = 6, type = Datatype.UINT8)
    public final Integer[] paddingBytes2;
    @ProtoField(tag = 8, type = Datatype.INT)
    public final Integer status;
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer userId;
    @ProtoField(label = Label.ARRAY, size = 256, tag = 4, type = Datatype.CHAR)
    public final Character[] token;

    /**
     * Assigns fields in tag order 1 to 8, passing the three arrays through copyOf and assigning
     * the rest directly.
     */
    public FBInfoResponse(FBInfoResponse$Builder builder) {
        this.userId = builder.userId;
        this.paddingBytes1 = copyOf(builder.paddingBytes1);
        this.FbId = builder.FbId;
        this.token = copyOf(builder.token);
        this.expiry = builder.expiry;
        this.paddingBytes2 = copyOf(builder.paddingBytes2);
        this.appId = builder.appId;
        this.status = builder.status;
    }
}
