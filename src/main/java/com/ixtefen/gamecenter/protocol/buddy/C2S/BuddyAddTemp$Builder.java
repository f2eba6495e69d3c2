/*
 * Holds one buddy id set by a chaining setter; build returns a new BuddyAddTemp that reads that
 * id, or null if it was never set.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Message;

public class BuddyAddTemp$Builder extends Message.Builder<BuddyAddTemp>
{
    public Integer buddyId;

    public BuddyAddTemp$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    @Override
    public BuddyAddTemp build()
    {
        return new BuddyAddTemp(this);
    }
}
