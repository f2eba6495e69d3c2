/*
 * Message with a target discussion id, body bytes, a sequence number and attachment bytes, each
 * copied from the builder into a final field.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TempGroupChatRequest extends Message
{
    /**
     * Declaration order differs from tag order, which runs destination id 1, data 2, sequence 3,
     * attachment 4; each field's tag comes from its own annotation.
     */
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString attachment;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString data;
    @ProtoField(tag = 3, type = Datatype.INT)
    public final Integer sequenceId;
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger toDiscussionId;

    public TempGroupChatRequest(TempGroupChatRequest$Builder builder)
    {
        this.toDiscussionId = builder.toDiscussionId;
        this.data = builder.data;
        this.attachment = builder.attachment;
        this.sequenceId = builder.sequenceId;
    }
}
