/*
 * Gathers a count, a ClientUserInfo, a mobile status and an account type for a
 * QueryUserInfoByNameResponse and builds it by passing itself to the message constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.wire.Message;

public class QueryUserInfoByNameResponse$Builder extends Message.Builder<QueryUserInfoByNameResponse>
{
    public Integer num;
    /**
     * Holds the ClientUserInfo reference as passed, and the built message takes that same
     * reference.
     */
    public ClientUserInfo userInfo;
    public Integer mobileStatus;
    public Integer accountType;

    public QueryUserInfoByNameResponse$Builder num( final Integer num )
    {
        this.num = num;
        return this;
    }

    public QueryUserInfoByNameResponse$Builder userInfo( final ClientUserInfo userInfo )
    {
        this.userInfo = userInfo;
        return this;
    }

    public QueryUserInfoByNameResponse$Builder mobileStatus( final Integer mobileStatus )
    {
        this.mobileStatus = mobileStatus;
        return this;
    }

    public QueryUserInfoByNameResponse$Builder accountType(final Integer accountType) {
        this.accountType = accountType;
        return this;
    }

    /**
     * Fields left unset stay null in the built response.
     */
    @Override
    public QueryUserInfoByNameResponse build()
    {
        return new QueryUserInfoByNameResponse(this);
    }
}
