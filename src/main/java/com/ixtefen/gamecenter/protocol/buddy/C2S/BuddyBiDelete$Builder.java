/*
 * Stores one buddy id through a setter that returns the builder; build creates a BuddyBiDelete
 * carrying that id, null if unset.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Message;

public class BuddyBiDelete$Builder extends Message.Builder<BuddyBiDelete>
{
    public Integer buddyId;

    public BuddyBiDelete$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    @Override
    public BuddyBiDelete build()
    {
        return new BuddyBiDelete(this);
    }
}
