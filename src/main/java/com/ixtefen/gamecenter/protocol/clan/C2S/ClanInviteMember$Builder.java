/*
 * Gathers the clan id, invitee id and message text for an invite request, with each setter
 * returning this for chaining. build then passes the builder to the ClanInviteMember constructor,
 * which reads the fields once, so any field left unset becomes null.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

public class ClanInviteMember$Builder extends Message.Builder<ClanInviteMember> {
    public Integer clanId;
    public Integer inviteeId;
    public String message;

    public ClanInviteMember$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public ClanInviteMember$Builder inviteeId(Integer inviteeId) {
        this.inviteeId = inviteeId;
        return this;
    }

    public ClanInviteMember$Builder message(String message) {
        this.message = message;
        return this;
    }

    public ClanInviteMember build() {
        return new ClanInviteMember(this);
    }
}
