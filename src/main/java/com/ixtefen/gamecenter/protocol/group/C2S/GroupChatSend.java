/*
 * Client chat message with the target group id at tag 1, a byte payload at tag 2, a sequence id at
 * tag 3 and a byte attachment at tag 4.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GroupChatSend extends Message {
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString attachment;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString data;
    @ProtoField(tag = 3, type = Datatype.INT)
    public final Integer sequenceId;
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer toGroupId;

    /**
     * The ByteString references are taken from the builder directly, without copyOf.
     */
    public GroupChatSend(GroupChatSend$Builder builder) {
        this.toGroupId = builder.toGroupId;
        this.data = builder.data;
        this.attachment = builder.attachment;
        this.sequenceId = builder.sequenceId;
    }
}
