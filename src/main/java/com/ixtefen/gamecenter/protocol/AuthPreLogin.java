/*
 * Immutable pre-login request whose four fields, tags 1 to 4, reuse the tags and datatypes of the
 * first four fields of AuthLogin. The constructor copies each builder slot as it is.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AuthPreLogin extends Message {

    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer account_type;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String account;

    public AuthPreLogin(AuthPreLogin$Builder builder) {
        super();
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.account_type = builder.account_type;
        this.account = builder.account;
    }
}
