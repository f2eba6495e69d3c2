/*
 * Collects a discussion id and a rename string for one RenameDiscussionInfo entry and builds it
 * through the message constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public class RenameDiscussionInfo$Builder extends Message.Builder<RenameDiscussionInfo>
{
    /**
     * Uses BigInteger because the message declares this id UINT64, whose maximum of
     * 18446744073709551615 exceeds Long's 9223372036854775807.
     */
    public BigInteger discussionId;
    public String rename;

    public RenameDiscussionInfo$Builder rename( final String rename )
    {
        this.rename = rename;
        return this;
    }

    public RenameDiscussionInfo$Builder discussionId( final BigInteger discussionId )
    {
        this.discussionId = discussionId;
        return this;
    }

    @Override
    public RenameDiscussionInfo build()
    {
        return new RenameDiscussionInfo(this);
    }
}
