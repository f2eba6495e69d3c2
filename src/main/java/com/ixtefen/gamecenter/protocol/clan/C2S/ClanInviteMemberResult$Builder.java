/*
 * Builds the reply to a clan invite, carrying the clan id, invitee id, a result code and the
 * client version. Each setter stores its value and returns this, and build hands the current
 * values to the ClanInviteMemberResult constructor.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

public class ClanInviteMemberResult$Builder extends Message.Builder<ClanInviteMemberResult> {
    public Integer clanId;
    public Integer clientVersion;
    public Integer inviteeId;
    public Integer result;

    public ClanInviteMemberResult$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public ClanInviteMemberResult$Builder inviteeId(Integer inviteeId) {
        this.inviteeId = inviteeId;
        return this;
    }

    /**
     * Any Integer is accepted here, although the message declares this field UINT8.
     */
    public ClanInviteMemberResult$Builder result(Integer result) {
        this.result = result;
        return this;
    }

    public ClanInviteMemberResult$Builder clientVersion(Integer clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public ClanInviteMemberResult build() {
        return new ClanInviteMemberResult(this);
    }
}
