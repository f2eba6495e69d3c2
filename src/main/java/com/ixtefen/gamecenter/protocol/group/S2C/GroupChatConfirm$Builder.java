/*
 * Builder for a group chat confirmation, carrying a group id, sequence id, confirm status and
 * message id. Setters chain by returning this builder, and build hands it to the GroupChatConfirm
 * constructor.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class GroupChatConfirm$Builder extends Message.Builder<GroupChatConfirm>
{
    public Integer groupId;

    public Integer sequenceId;

    /**
     * Encoded as UINT8 in the message, so meaningful values fit in 0 to 255.
     */
    public Integer confirmStatus;

    /**
     * BigInteger covers unsigned 64-bit ids that would overflow a long.
     */
    public BigInteger messageId;

    public final GroupChatConfirm$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final GroupChatConfirm$Builder sequenceId(Integer sequenceId)
    {
        this.sequenceId = sequenceId;
        return this;
    }

    public final GroupChatConfirm$Builder confirmStatus(Integer confirmStatus)
    {
        this.confirmStatus = confirmStatus;
        return this;
    }

    public final GroupChatConfirm$Builder messageId(BigInteger messageId)
    {
        this.messageId = messageId;
        return this;
    }

    @Override
    public final GroupChatConfirm build()
    {
        return new GroupChatConfirm(this);
    }
}
