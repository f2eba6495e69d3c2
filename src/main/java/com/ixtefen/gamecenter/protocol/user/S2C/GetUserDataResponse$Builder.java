/*
 * Collects a data id, a version and a string payload for a GetUserDataResponse and builds it by
 * passing itself to that constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

public class GetUserDataResponse$Builder extends Message.Builder<GetUserDataResponse>
{
    /**
     * dataId and version are Long because the message declares both UINT32, which reaches
     * 4294967295.
     */
    public Long dataId;
    public Long version;
    public String data;

    public GetUserDataResponse$Builder dataId( final Long dataId )
    {
        this.dataId = dataId;
        return this;
    }

    public GetUserDataResponse$Builder version( final Long version )
    {
        this.version = version;
        return this;
    }

    public GetUserDataResponse$Builder data( final String data )
    {
        this.data = data;
        return this;
    }

    @Override
    public GetUserDataResponse build()
    {
        return new GetUserDataResponse(this);
    }
}
