/*
 * Invite request message whose three fields are copied from the builder and tied to tags 1 to 3.
 * The fields are not final, so they can still be changed after construction.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClanInviteMember extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer inviteeId;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String message;

    public ClanInviteMember(ClanInviteMember$Builder builder) {
        this.clanId = builder.clanId;
        this.inviteeId = builder.inviteeId;
        this.message = builder.message;
    }
}
