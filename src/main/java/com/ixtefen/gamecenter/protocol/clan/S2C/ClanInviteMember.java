/*
 * Server-to-client invite notice, separate from the C2S class of the same name. It has the inviter
 * on tag 1, the clan on tag 2, the reason on tag 3 and a UINT32 time on tag 4, all copied from the
 * builder.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClanInviteMember extends Message {
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer inviterId;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String reason;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public Long time;

    public ClanInviteMember(ClanInviteMember$Builder builder) {
        this.inviterId = builder.inviterId;
        this.clanId = builder.clanId;
        this.reason = builder.reason;
        this.time = builder.time;
    }
}
