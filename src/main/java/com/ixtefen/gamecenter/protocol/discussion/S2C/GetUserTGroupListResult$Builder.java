/*
 * Gathers the two lists for GetUserTGroupListResult; each setter stores the list reference as
 * given and returns this builder so calls chain.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;
import java.util.List;

public final class GetUserTGroupListResult$Builder extends Message.Builder<GetUserTGroupListResult> {
    public List<BigInteger> discussionIdList;
    public List<Integer> versionList;

    public final GetUserTGroupListResult$Builder discussionIdList(List<BigInteger> discussionIdList) {
        this.discussionIdList = discussionIdList;
        return this;
    }

    public final GetUserTGroupListResult$Builder versionList(List<Integer> versionList) {
        this.versionList = versionList;
        return this;
    }

    /**
     * Each call makes a new message from the current fields, so one builder can be reused for
     * several results.
     */
    public final GetUserTGroupListResult build() {
        return new GetUserTGroupListResult(this);
    }
}
