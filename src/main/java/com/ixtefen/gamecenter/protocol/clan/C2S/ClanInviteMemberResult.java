/*
 * Invite reply message filled field by field from its builder. The fields are declared in a
 * different order from their tags, so the tag numbers, not the field positions, link each value to
 * its place in the message.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClanInviteMemberResult extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 4, type = Datatype.INT)
    public Integer clientVersion;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer inviteeId;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public Integer result;

    public ClanInviteMemberResult(ClanInviteMemberResult$Builder builder) {
        this.clanId = builder.clanId;
        this.inviteeId = builder.inviteeId;
        this.result = builder.result;
        this.clientVersion = builder.clientVersion;
    }
}
