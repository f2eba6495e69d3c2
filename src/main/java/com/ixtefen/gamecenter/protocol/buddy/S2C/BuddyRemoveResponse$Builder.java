/*
 * One chained setter records the buddy id; build returns a BuddyRemoveResponse made from it,
 * carrying null if it was never set.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Message;

public class BuddyRemoveResponse$Builder extends Message.Builder<BuddyRemoveResponse>
{
    public Integer buddyId;

    public BuddyRemoveResponse$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    @Override
    public BuddyRemoveResponse build()
    {
        return new BuddyRemoveResponse(this);
    }
}
