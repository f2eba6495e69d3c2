/*
 * Setters store a buddy id and a blocked value and return the builder for chaining; build creates
 * a BuddyBlockResponse that copies both, leaving unset ones null.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Message;

public class BuddyBlockResponse$Builder extends Message.Builder<BuddyBlockResponse>
{
    public Integer buddyId;
    public Integer blocked;

    public BuddyBlockResponse$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    public BuddyBlockResponse$Builder blocked(Integer blocked)
    {
        this.blocked = blocked;
        return this;
    }

    @Override
    public BuddyBlockResponse build()
    {
        return new BuddyBlockResponse(this);
    }
}
