/*
 * Carries a single sign-on token string under tag 1 and an error string under tag 2, both taken
 * from the builder.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetUserSSOToken extends Message
{
    @ProtoField(tag = 1, type = Datatype.STRING )
    public String token;

    @ProtoField(tag = 2, type = Datatype.STRING )
    public String error;

    public GetUserSSOToken( GetUserSSOToken$Builder builder )
    {
        super();
        this.token = builder.token;
        this.error = builder.error;
    }
}
