/*
 * Collects a token string and an error string for a GetUserSSOToken reply and builds it through
 * the message constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

public class GetUserSSOToken$Builder extends Message.Builder<GetUserSSOToken>
{
    public String token;
    public String error;

    public GetUserSSOToken$Builder token( final String token )
    {
        this.token = token;
        return this;
    }

    public GetUserSSOToken$Builder error( final String error )
    {
        this.error = error;
        return this;
    }

    /**
     * build does not check that either field is set, so both may be null in the result.
     */
    @Override
    public GetUserSSOToken build()
    {
        return new GetUserSSOToken(this);
    }
}
