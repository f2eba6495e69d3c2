/*
 * Gathers the two remaining-change quotas for a GetAccountStatus reply and passes itself to that
 * constructor in build.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

public class GetAccountStatus$Builder extends Message.Builder<GetAccountStatus>
{
    /**
     * Both quotas are Integer, so an unset quota stays null rather than 0 and reaches the message
     * as null.
     */
    public Integer change_username_quota;
    public Integer change_password_quota;

    /**
     * Quota remaining for changing username
     */
    public GetAccountStatus$Builder change_username_quota( final Integer change_username_quota )
    {
        this.change_username_quota = change_username_quota;
        return this;
    }

    /**
     * Quota remaining for changing password
     */
    public GetAccountStatus$Builder change_password_quota( final Integer change_password_quota )
    {
        this.change_password_quota = change_password_quota;
        return this;
    }

    @Override
    public GetAccountStatus build()
    {
        return new GetAccountStatus(this);
    }
}
