/*
 * Outgoing clan chat message whose final fields are filled once from a builder and cannot be
 * reassigned afterwards. Each field's annotation ties it to a numbered tag and a wire type: BYTES
 * for the two payloads and INT for the ids.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClanChatSend extends Message {
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString attachment;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString data;
    @ProtoField(tag = 3, type = Datatype.INT)
    public final Integer sequenceId;
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer toClanId;

    public ClanChatSend(ClanChatSend$Builder builder) {
        this.toClanId = builder.toClanId;
        this.data = builder.data;
        this.attachment = builder.attachment;
        this.sequenceId = builder.sequenceId;
    }
}
