/*
 * Chat confirmation with final fields copied from the builder. The status is declared UINT8 on tag
 * 3, and the message id is declared UINT64 on tag 4. The id is stored as a BigInteger because
 * Java's long is signed and cannot hold the upper half of that range.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class ClanChatConfirm extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer clanId;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer confirmStatus;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final BigInteger messageId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer sequenceId;

    public ClanChatConfirm(ClanChatConfirm$Builder builder) {
        this.clanId = builder.clanId;
        this.sequenceId = builder.sequenceId;
        this.confirmStatus = builder.confirmStatus;
        this.messageId = builder.messageId;
    }
}
