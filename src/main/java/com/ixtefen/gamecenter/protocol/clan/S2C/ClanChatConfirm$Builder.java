/*
 * Builds the server's confirmation of a sent clan chat message, holding the clan id, sequence id,
 * a status code and the message id. The setters return this, and build passes the values to
 * ClanChatConfirm.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class ClanChatConfirm$Builder extends Message.Builder<ClanChatConfirm> {
    public Integer clanId;
    public Integer confirmStatus;
    public BigInteger messageId;
    /**
     * No value is checked, so a confirmation can be built with any field null.
     */
    public Integer sequenceId;

    public final ClanChatConfirm$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public final ClanChatConfirm$Builder sequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
        return this;
    }

    public final ClanChatConfirm$Builder confirmStatus(Integer confirmStatus) {
        this.confirmStatus = confirmStatus;
        return this;
    }

    public final ClanChatConfirm$Builder messageId(BigInteger messageId) {
        this.messageId = messageId;
        return this;
    }

    public final ClanChatConfirm build() {
        return new ClanChatConfirm(this);
    }
}
