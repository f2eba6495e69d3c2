/*
 * Builder for a group chat arrival, holding the group id, sender id, payload bytes, message id and
 * attachment bytes. Each chained setter stores one value and returns this builder, and build
 * passes the builder to the GroupChatArrival constructor.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class GroupChatArrival$Builder extends Message.Builder<GroupChatArrival>
{
    public Integer groupId;

    public Integer fromId;

    /**
     * Payload and attachment are both raw ByteString values, not text.
     */
    public ByteString data;

    /**
     * BigInteger gives the message id room for the full unsigned 64-bit range.
     */
    public BigInteger messageId;

    public ByteString attachment;

    public final GroupChatArrival$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public final GroupChatArrival$Builder messageId(BigInteger messageId)
    {
        this.messageId = messageId;
        return this;
    }

    public final GroupChatArrival$Builder fromId(Integer fromId)
    {
        this.fromId = fromId;
        return this;
    }

    public final GroupChatArrival$Builder data(ByteString data)
    {
        this.data = data;
        return this;
    }

    public final GroupChatArrival$Builder attachment(ByteString attachment)
    {
        this.attachment = attachment;
        return this;
    }

    /**
     * The order of setter calls does not matter; messageId may be set before fromId, for example.
     */
    @Override
    public final GroupChatArrival build()
    {
        return new GroupChatArrival(this);
    }
}
