/*
 * Immutable login request carrying client type and version, mode, state, macId, region and fbToken
 * under tags 1 to 7, filled from an AuthLoginByFacebook$Builder. The fields it shares with
 * AuthLogin keep the same datatypes but sit at different tags. For example, mode is tag 3 here and
 * tag 6 in AuthLogin.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AuthLoginByFacebook extends Message {

    @ProtoField(tag = 1, type = Datatype.UINT16)
    public final Integer client_type;

    @ProtoField(tag = 2, type = Datatype.UINT16)
    public final Integer client_version;

    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer mode;

    @ProtoField(tag = 4, type = Datatype.UINT8)
    public final Integer state;

    @ProtoField(tag = 5, type = Datatype.MESSAGE)
    public final MacIdInfo macId;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String region;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String fbToken;

    /**
     * Copies each slot directly, so a null slot stays null.
     */
    public AuthLoginByFacebook(AuthLoginByFacebook$Builder builder) {
        super();
        this.client_type = builder.client_type;
        this.client_version = builder.client_version;
        this.mode = builder.mode;
        this.state = builder.state;
        this.macId = builder.macId;
        this.region = builder.region;
        this.fbToken = builder.fbToken;
    }
}
