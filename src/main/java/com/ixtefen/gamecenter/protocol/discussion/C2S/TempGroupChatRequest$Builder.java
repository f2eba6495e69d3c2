/*
 * Gathers a target discussion id, a sequence id and two byte payloads; each setter returns the
 * builder, and build passes it to the TempGroupChatRequest constructor.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TempGroupChatRequest$Builder extends Message.Builder<TempGroupChatRequest>
{
    public ByteString attachment;
    /**
     * Package-private, unlike the other fields, so outside this package this value is set only
     * through the data setter.
     */
    ByteString data;
    public Integer sequenceId;
    public BigInteger toDiscussionId;

    public final TempGroupChatRequest$Builder toDiscussionId(BigInteger toDiscussionId)
    {
        this.toDiscussionId = toDiscussionId;
        return this;
    }

    public final TempGroupChatRequest$Builder sequenceId(Integer sequenceId)
    {
        this.sequenceId = sequenceId;
        return this;
    }

    public final TempGroupChatRequest$Builder data(ByteString data)
    {
        this.data = data;
        return this;
    }

    public final TempGroupChatRequest$Builder attachment(ByteString attachment)
    {
        this.attachment = attachment;
        return this;
    }

    @Override
    public final TempGroupChatRequest build()
    {
        return new TempGroupChatRequest(this);
    }
}
