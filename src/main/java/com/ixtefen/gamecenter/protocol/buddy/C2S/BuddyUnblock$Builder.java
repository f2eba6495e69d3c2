/*
 * Holds one buddy id from a chaining setter; build returns a BuddyUnblock copying that id, null if
 * it was never set.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Message;

public class BuddyUnblock$Builder extends Message.Builder<BuddyUnblock>
{
    public Integer buddyId;

    public BuddyUnblock$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    @Override
    public BuddyUnblock build()
    {
        return new BuddyUnblock(this);
    }
}
