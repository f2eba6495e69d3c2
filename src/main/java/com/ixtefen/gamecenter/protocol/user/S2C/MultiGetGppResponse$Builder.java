/*
 * Collects a list of GppInfo entries and builds a MultiGetGppResponse from it.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class MultiGetGppResponse$Builder extends Message.Builder<MultiGetGppResponse>
{
    public List<GppInfo> gppInfoList;

    public MultiGetGppResponse$Builder gppInfoList( final List<GppInfo> gppInfoList )
    {
        // Stores the caller's list reference directly, without copyOf.
        this.gppInfoList = gppInfoList;
        return this;
    }

    @Override
    public MultiGetGppResponse build()
    {
        return new MultiGetGppResponse(this);
    }
}
