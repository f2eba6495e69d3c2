/*
 * Immutable reply message with four tagged fields. Its constructor is package-private, so
 * instances come from code in this package, such as its builder.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AuthLoginByFacebookResponse extends Message {

    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Long userid;

    /**
     * Declared before session_key even though its tag is 3. The tag attribute gives the number,
     * not the order in the source.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Long timestamp;

    /**
     * The annotation declares this an array of 16 UINT8 elements. The builder's array is run
     * through copyOf instead of being assigned.
     */
    @ProtoField(tag = 2, label = Label.ARRAY, size = 16, type = Datatype.UINT8)
    public final Integer[] session_key;

    @ProtoField(tag = 4, type = Datatype.UINT8)
    public final Integer password_status;

    AuthLoginByFacebookResponse(AuthLoginByFacebookResponse$Builder builder) {
        super();
        this.userid = builder.userid;
        this.session_key = copyOf(builder.session_key);
        this.timestamp = builder.timestamp;
        this.password_status = builder.password_status;
    }
}
