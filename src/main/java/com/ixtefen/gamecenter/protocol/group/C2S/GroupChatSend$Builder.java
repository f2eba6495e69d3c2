/*
 * Builds a GroupChatSend for a target group, carrying a byte payload, a byte attachment and a
 * sequence id; each setter returns this builder for chaining.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

public final class GroupChatSend$Builder extends Message.Builder<GroupChatSend> {
    public ByteString attachment;
    /**
     * Package-private, unlike the other fields, so code outside this package can set it only
     * through data().
     */
    ByteString data;
    public Integer sequenceId;
    public Integer toGroupId;

    @Override
    public final GroupChatSend build() {
        return new GroupChatSend(this);
    }

    public final GroupChatSend$Builder attachment(ByteString attachment) {
        this.attachment = attachment;
        return this;
    }

    public final GroupChatSend$Builder data(ByteString data) {
        this.data = data;
        return this;
    }

    public final GroupChatSend$Builder sequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
        return this;
    }

    public final GroupChatSend$Builder toGroupId(Integer toGroupId) {
        this.toGroupId = toGroupId;
        return this;
    }
}
