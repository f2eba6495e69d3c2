/*
 * Immutable server-sent message for a group chat arrival, with two INT ids, two BYTES fields and a
 * UINT64 message id. Every value comes from a GroupChatArrival$Builder.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class GroupChatArrival extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer fromId;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString data;

    /**
     * UINT64 reaches 18446744073709551615, above a long's maximum of 9223372036854775807, hence
     * BigInteger.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final BigInteger messageId;

    /**
     * Attachment sits under tag 5, separate from the tag 3 data bytes.
     */
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString attachment;

    public GroupChatArrival(GroupChatArrival$Builder builder)
    {
        this.groupId = builder.groupId;
        this.fromId = builder.fromId;
        this.data = builder.data;
        this.messageId = builder.messageId;
        this.attachment = builder.attachment;
    }
}
