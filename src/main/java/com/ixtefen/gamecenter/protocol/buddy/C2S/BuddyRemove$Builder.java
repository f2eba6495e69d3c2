/*
 * Records a buddy id via a setter returning this; build constructs a BuddyRemove holding that id,
 * or null when unset.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Message;

public class BuddyRemove$Builder extends Message.Builder<BuddyRemove>
{
    public Integer buddyId;

    public BuddyRemove$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    @Override
    public BuddyRemove build()
    {
        return new BuddyRemove(this);
    }
}
