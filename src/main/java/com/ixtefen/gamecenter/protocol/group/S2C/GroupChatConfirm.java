/*
 * Immutable confirmation message pairing a group id and sequence id with a status and message id,
 * each taken from its builder.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class GroupChatConfirm extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer sequenceId;

    /**
     * UINT8 in an Integer: the wire range is 0 to 255.
     */
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer confirmStatus;

    /**
     * UINT64 values above 9223372036854775807 need BigInteger.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final BigInteger messageId;

    public GroupChatConfirm(GroupChatConfirm$Builder builder)
    {
        this.groupId = builder.groupId;
        this.sequenceId = builder.sequenceId;
        this.confirmStatus = builder.confirmStatus;
        this.messageId = builder.messageId;
    }
}
