/*
 * Holds a reply carrying an authorization code, a redirection url, an open id, granted scopes and
 * an error string, each bound to a wire tag through ProtoField and filled only from a
 * GameAuthInfo$Builder.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

/**
 * Tags do not follow declaration order: openId carries tag 4 and grantedScopes tag 3, so match
 * fields by tag rather than by position when editing.
 */
public class GameAuthInfo extends Message
{
    /**
     * Authorization code
     */
    @ProtoField(tag = 1, type = Datatype.STRING )
    public String code;

    /**
     * Redirection url
     */
    @ProtoField(tag = 2, type = Datatype.STRING )
    public String redirectUrl;

    /**
     * Open id
     */
    @ProtoField(tag = 4, type = Datatype.STRING )
    public String openId;

    /**
     * Granted scopes
     */
    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.STRING )
    public List<String> grantedScopes;

    /**
     * Error
     */
    @ProtoField(tag = 5, type = Datatype.STRING )
    public String error;

    public GameAuthInfo( GameAuthInfo$Builder builder )
    {
        super();
        this.code = builder.code;
        this.redirectUrl = builder.redirectUrl;
        this.openId = builder.openId;
        // The list goes through copyOf here even though the builder setter already applied it, so
        // a list assigned straight to the builder's public field also passes through copyOf once.
        this.grantedScopes = copyOf( builder.grantedScopes );
        this.error = builder.error;
    }
}
