/*
 * Builder for TempGroupChat with five chaining setters; each stores its argument unchecked and
 * returns this builder, so a caller sets whichever fields it needs, in any order, before build().
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TempGroupChat$Builder extends Message.Builder<TempGroupChat> {
    public ByteString attachment;
    public ByteString data;
    public BigInteger discussionId;
    /**
     * Being a boxed Integer, an unset sender id stays null rather than reading as 0.
     */
    public Integer fromId;
    public BigInteger messageId;

    public final TempGroupChat$Builder discussionId(BigInteger discussionId) {
        this.discussionId = discussionId;
        return this;
    }

    public final TempGroupChat$Builder messageId(BigInteger messageId) {
        this.messageId = messageId;
        return this;
    }

    public final TempGroupChat$Builder fromId(Integer fromId) {
        this.fromId = fromId;
        return this;
    }

    public final TempGroupChat$Builder data(ByteString data) {
        this.data = data;
        return this;
    }

    public final TempGroupChat$Builder attachment(ByteString attachment) {
        this.attachment = attachment;
        return this;
    }

    /**
     * Passes this builder to the TempGroupChat constructor, which reads all five fields.
     */
    public final TempGroupChat build() {
        return new TempGroupChat(this);
    }
}
