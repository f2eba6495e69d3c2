/*
 * Keeps a buddy id set by a chaining setter; build makes a BuddyBlock that copies it, leaving null
 * when unset.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Message;

public class BuddyBlock$Builder extends Message.Builder<BuddyBlock>
{
    public Integer buddyId;

    public BuddyBlock$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    @Override
    public BuddyBlock build()
    {
        return new BuddyBlock(this);
    }
}
