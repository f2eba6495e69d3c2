/*
 * Collects the four values of an outgoing clan chat message and hands them to the ClanChatSend
 * constructor. Each setter stores one value and returns this, so calls can be chained, and any
 * value never set stays null.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

public final class ClanChatSend$Builder extends Message.Builder<ClanChatSend> {
    public ByteString attachment;
    ByteString data;
    public Integer sequenceId;
    public Integer toClanId;

    public final ClanChatSend$Builder toClanId(Integer toClanId) {
        this.toClanId = toClanId;
        return this;
    }

    public final ClanChatSend$Builder sequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
        return this;
    }

    public final ClanChatSend$Builder data(ByteString data) {
        this.data = data;
        return this;
    }

    public final ClanChatSend$Builder attachment(ByteString attachment) {
        this.attachment = attachment;
        return this;
    }

    /**
     * Each call makes a new message from the values the builder holds at that moment.
     */
    public final ClanChatSend build() {
        return new ClanChatSend(this);
    }
}
