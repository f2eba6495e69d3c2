/*
 * Incoming chat message whose five final fields are set once from the builder. The order of the
 * fields here does not follow the tags 1 to 5 that their annotations assign.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class ClanChatArrival extends Message {
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString attachment;
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString data;
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer clanId;
    /**
     * A UINT64 can reach 18446744073709551615, which is twice Long.MAX_VALUE plus one, so it is
     * held as a BigInteger.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final BigInteger messageId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer fromId;

    public ClanChatArrival(ClanChatArrival$Builder builder) {
        this.clanId = builder.clanId;
        this.fromId = builder.fromId;
        this.data = builder.data;
        this.messageId = builder.messageId;
        this.attachment = builder.attachment;
    }
}
