/*
 * Holds the id of a discussion until build passes this builder to the TempGroupLeave constructor;
 * the setter returns the builder for chaining.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TempGroupLeave$Builder extends Message.Builder<TempGroupLeave>
{
    public BigInteger discussionId;

    public final TempGroupLeave$Builder discussionId(BigInteger discussionId)
    {
        this.discussionId = discussionId;
        return this;
    }

    @Override
    public final TempGroupLeave build()
    {
        return new TempGroupLeave(this);
    }
}
