/*
 * Builder for TempGroupChatConfirm with four setters, each storing its argument and returning this
 * builder for chaining; build() hands the builder to the message constructor, which reads every
 * field.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TempGroupChatConfirm$Builder extends Message.Builder<TempGroupChatConfirm> {
    /**
     * Kept as Integer although the wire type is UINT8; nothing here limits it to 0–255, so a value
     * such as 300 is stored as given.
     */
    public Integer confirmStatus;
    public BigInteger discussionId;
    public BigInteger messageId;
    public Integer sequenceId;

    public final TempGroupChatConfirm$Builder discussionId(BigInteger discussionId) {
        this.discussionId = discussionId;
        return this;
    }

    public final TempGroupChatConfirm$Builder sequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
        return this;
    }

    public final TempGroupChatConfirm$Builder confirmStatus(Integer confirmStatus) {
        this.confirmStatus = confirmStatus;
        return this;
    }

    public final TempGroupChatConfirm$Builder messageId(BigInteger messageId) {
        this.messageId = messageId;
        return this;
    }

    public final TempGroupChatConfirm build() {
        return new TempGroupChatConfirm(this);
    }
}
