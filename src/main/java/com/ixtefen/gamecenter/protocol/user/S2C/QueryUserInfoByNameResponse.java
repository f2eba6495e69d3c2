/*
 * Carries a number, one nested ClientUserInfo message and two UINT8 status values, all set from
 * QueryUserInfoByNameResponse$Builder.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class QueryUserInfoByNameResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT )
    public Integer num;

    /**
     * A single MESSAGE field rather than a repeated one, so at most one ClientUserInfo is carried
     * whatever num holds.
     */
    @ProtoField(tag = 2, type = Datatype.MESSAGE )
    public ClientUserInfo userInfo;

    @ProtoField(tag = 3, type = Datatype.UINT8 )
    public Integer mobileStatus;

    @ProtoField(tag = 4, type = Datatype.UINT8 )
    public Integer accountType;

    public QueryUserInfoByNameResponse( QueryUserInfoByNameResponse$Builder builder )
    {
        super();
        this.num = builder.num;
        this.userInfo = builder.userInfo;
        this.mobileStatus = builder.mobileStatus;
        this.accountType = builder.accountType;
    }
}
