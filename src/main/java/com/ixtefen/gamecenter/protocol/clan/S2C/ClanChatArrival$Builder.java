/*
 * Collects the parts of a clan chat message delivered by the server: clan, sender, message id,
 * payload and attachment. The setters are final and return this for chaining, and build hands the
 * current values to ClanChatArrival.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class ClanChatArrival$Builder extends Message.Builder<ClanChatArrival> {
    public ByteString attachment;
    public Integer clanId;
    public ByteString data;
    public Integer fromId;
    /**
     * BigInteger, because the message declares this id UINT64, whose range goes past
     * Long.MAX_VALUE.
     */
    public BigInteger messageId;

    public final ClanChatArrival$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public final ClanChatArrival$Builder messageId(BigInteger messageId) {
        this.messageId = messageId;
        return this;
    }

    public final ClanChatArrival$Builder fromId(Integer fromId) {
        this.fromId = fromId;
        return this;
    }

    public final ClanChatArrival$Builder data(ByteString data) {
        this.data = data;
        return this;
    }

    public final ClanChatArrival$Builder attachment(ByteString attachment) {
        this.attachment = attachment;
        return this;
    }

    public final ClanChatArrival build() {
        return new ClanChatArrival(this);
    }
}
