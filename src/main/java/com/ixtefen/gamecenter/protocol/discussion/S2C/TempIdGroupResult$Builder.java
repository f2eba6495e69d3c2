/*
 * Builder for TempIdGroupResult with chaining setters for the discussion id, an exists value and a
 * name; build() passes the builder to the message constructor.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TempIdGroupResult$Builder extends Message.Builder<TempIdGroupResult> {
    public BigInteger discussionId;
    /**
     * Package-private, so code outside this package sets the name only through
     * discussionName(String).
     */
    String discussionName;
    public Integer exists;

    public final TempIdGroupResult$Builder discussionId(BigInteger discussionId) {
        this.discussionId = discussionId;
        return this;
    }

    public final TempIdGroupResult$Builder exists(Integer exists) {
        this.exists = exists;
        return this;
    }

    public final TempIdGroupResult$Builder discussionName(String discussionName) {
        this.discussionName = discussionName;
        return this;
    }

    public final TempIdGroupResult build() {
        return new TempIdGroupResult(this);
    }
}
