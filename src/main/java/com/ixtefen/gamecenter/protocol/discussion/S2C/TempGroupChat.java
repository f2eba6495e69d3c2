/*
 * Chat message holding a discussion id and a message id, a sender id, and two byte payloads, data
 * at tag 3 and attachment at tag 5.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TempGroupChat extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString attachment;
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString data;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer fromId;
    /**
     * UINT64 values are held in BigInteger because the unsigned range reaches 2^64−1 =
     * 18446744073709551615, above Long.MAX_VALUE 9223372036854775807.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final BigInteger messageId;

    public TempGroupChat(TempGroupChat$Builder builder) {
        this.discussionId = builder.discussionId;
        this.fromId = builder.fromId;
        this.data = builder.data;
        this.messageId = builder.messageId;
        this.attachment = builder.attachment;
    }
}
