/*
 * Immutable login request message with eleven final fields, each tagged 1 through 11 with a
 * Datatype through ProtoField. Its fields can only be filled from an AuthLogin$Builder. The
 * constructor copies every builder slot straight across, null included, so an absent field stays
 * null here.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AuthLogin extends Message {

    /**
     * The Java type Integer is wider than the declared UINT16, and nothing in this class narrows
     * the value. The builder passes any int through.
     */
    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer account_type;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String account;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString password;

    @ProtoField(tag = 6, type = Datatype.UINT8)
    public final Integer mode;

    @ProtoField(tag = 7, type = Datatype.UINT8)
    public final Integer state;

    @ProtoField(tag = 8, type = Datatype.UINT8)
    public final Integer password_security;

    @ProtoField(tag = 9, type = Datatype.UINT8)
    public final Integer exclusive;

    /**
     * A nested message type, taken from the builder reference as it is.
     */
    @ProtoField(tag = 10, type = Datatype.MESSAGE)
    public final MacIdInfo macId;

    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String region;

    public AuthLogin(AuthLogin$Builder builder) {
        super();
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.account_type = builder.account_type;
        this.account = builder.account;
        this.password = builder.password;
        this.mode = builder.mode;
        this.state = builder.state;
        this.password_security = builder.password_security;
        this.exclusive = builder.exclusive;
        this.macId = builder.macId;
        this.region = builder.region;
    }
}
