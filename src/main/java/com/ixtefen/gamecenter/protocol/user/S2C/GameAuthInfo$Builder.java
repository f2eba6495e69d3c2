/*
 * Collects the five values of a GameAuthInfo reply through chained setters, each returning this,
 * and then hands itself to the GameAuthInfo constructor, which reads the public fields at the
 * moment build is called.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class GameAuthInfo$Builder extends Message.Builder<GameAuthInfo>
{
    public String code;
    public String redirectUrl;
    public String openId;
    /**
     * Holds whatever copyOf returned for the list given to grantedScopes; the GameAuthInfo
     * constructor passes this field through copyOf once more.
     */
    public List<String> grantedScopes;
    public String error;

    /**
     * Authorization code
     */
    public GameAuthInfo$Builder code( final String code )
    {
        this.code = code;
        return this;
    }

    /**
     * Redirection url
     */
    public GameAuthInfo$Builder redirectUrl( final String redirectUrl )
    {
        this.redirectUrl = redirectUrl;
        return this;
    }

    /**
     * Open id
     */
    public GameAuthInfo$Builder openId( final String openId )
    {
        this.openId = openId;
        return this;
    }

    /**
     * Granted scopes
     */
    public GameAuthInfo$Builder grantedScopes( final List<String> grantedScopes )
    {
        this.grantedScopes = GameAuthInfo.copyOf( grantedScopes );
        return this;
    }

    /**
     * Error
     */
    public GameAuthInfo$Builder error( final String error )
    {
        this.error = error;
        return this;
    }

    /**
     * Any field never set is still null here and reaches the message as null; the builder keeps
     * its values after build, so a second call yields another message with the same fields.
     */
    @Override
    public GameAuthInfo build()
    {
        return new GameAuthInfo(this);
    }
}
