/*
 * Builder for JoinTempGroupResult that holds an id, a nested TempGroupInfoToClient and a member id
 * list; its chaining setters store values unchecked, so null is accepted and unset fields stay
 * null until build() passes the builder to the constructor.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;
import java.util.List;

public final class JoinTempGroupResult$Builder extends Message.Builder<JoinTempGroupResult> {
    public BigInteger discussionId;
    public TempGroupInfoToClient discussionInfo;
    public List<Integer> memberIds;

    public final JoinTempGroupResult$Builder discussionId(BigInteger discussionId) {
        this.discussionId = discussionId;
        return this;
    }

    public final JoinTempGroupResult$Builder memberIds(List<Integer> memberIds) {
        this.memberIds = memberIds;
        return this;
    }

    public final JoinTempGroupResult$Builder discussionInfo(TempGroupInfoToClient discussionInfo) {
        this.discussionInfo = discussionInfo;
        return this;
    }

    public final JoinTempGroupResult build() {
        return new JoinTempGroupResult(this);
    }
}
