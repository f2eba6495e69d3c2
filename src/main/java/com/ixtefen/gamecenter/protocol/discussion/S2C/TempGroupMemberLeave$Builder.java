/*
 * Builder for TempGroupMemberLeave with two chaining setters for the discussion id and the user
 * id, stored unchecked; build() then hands the builder to the message constructor.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TempGroupMemberLeave$Builder extends Message.Builder<TempGroupMemberLeave> {
    public BigInteger discussionId;
    public Integer userId;

    public final TempGroupMemberLeave$Builder discussionId(BigInteger discussionId) {
        this.discussionId = discussionId;
        return this;
    }

    public final TempGroupMemberLeave$Builder userId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public final TempGroupMemberLeave build() {
        return new TempGroupMemberLeave(this);
    }
}
