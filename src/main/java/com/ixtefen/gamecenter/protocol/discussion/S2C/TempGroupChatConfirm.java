/*
 * Confirmation message with a discussion id (tag 1), a sequence id (tag 2), a UINT8 status (tag 3)
 * and a message id (tag 4), set once from its builder.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TempGroupChatConfirm extends Message {
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer confirmStatus;
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final BigInteger messageId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer sequenceId;

    /**
     * Assignment order does not matter, since each field just takes the builder's value.
     */
    public TempGroupChatConfirm(TempGroupChatConfirm$Builder builder) {
        this.discussionId = builder.discussionId;
        this.sequenceId = builder.sequenceId;
        this.confirmStatus = builder.confirmStatus;
        this.messageId = builder.messageId;
    }
}
