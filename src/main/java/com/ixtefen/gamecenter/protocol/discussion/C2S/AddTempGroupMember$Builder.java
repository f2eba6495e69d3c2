/*
 * Collects a discussion id and the user ids to add; setters return the builder for chaining, and
 * build hands it to the AddTempGroupMember constructor.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Message;

import java.math.BigInteger;
import java.util.List;

public final class AddTempGroupMember$Builder extends Message.Builder<AddTempGroupMember>
{
    /**
     * Unset fields stay null until build reads them.
     */
    public BigInteger discussionId;
    public List<Integer> userIds;

    public final AddTempGroupMember$Builder discussionId(BigInteger discussionId)
    {
        this.discussionId = discussionId;
        return this;
    }

    public final AddTempGroupMember$Builder userIds(List<Integer> userIds)
    {
        this.userIds = userIds;
        return this;
    }

    @Override
    public final AddTempGroupMember build()
    {
        return new AddTempGroupMember(this);
    }
}
