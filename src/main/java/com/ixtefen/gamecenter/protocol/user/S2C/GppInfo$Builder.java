/*
 * Collects a user id, a point total, a level and padding bytes for a GppInfo entry, then builds it
 * by passing itself to the GppInfo constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

public class GppInfo$Builder extends Message.Builder<GppInfo>
{
    public Long userId;
    public Long point;
    public Integer level;
    public Integer[] paddingBytes;

    public GppInfo$Builder userId( final Long userId )
    {
        this.userId = userId;
        return this;
    }

    public GppInfo$Builder point( final Long point )
    {
        this.point = point;
        return this;
    }

    public GppInfo$Builder level( final Integer level )
    {
        this.level = level;
        return this;
    }

    public GppInfo$Builder paddingBytes( final Integer[] paddingBytes )
    {
        // The array is stored as passed; copyOf is applied only later, in the GppInfo constructor.
        this.paddingBytes = paddingBytes;
        return this;
    }

    @Override
    public GppInfo build()
    {
        return new GppInfo(this);
    }
}
