/*
 * Carries the remaining quotas for username and password changes in two fields that, unlike the
 * builder's, are final and fixed at construction.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetAccountStatus extends Message
{
    /**
     * Quota remaining for changing username
     */
    @ProtoField(tag = 1, type = Datatype.UINT8 )
    public final Integer change_username_quota;

    /**
     * Quota remaining for changing password
     */
    @ProtoField(tag = 2, type = Datatype.UINT8 )
    public final Integer change_password_quota;

    /**
     * Both fields use the UINT8 wire type, whose range is 0 to 255, while Integer itself accepts
     * wider values.
     */
    public GetAccountStatus( GetAccountStatus$Builder builder )
    {
        super();
        this.change_username_quota = builder.change_username_quota;
        this.change_password_quota = builder.change_password_quota;
    }
}
