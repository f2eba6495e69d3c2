/*
 * Collects the inviter id, clan id, a reason text and a time value for an invite sent by the
 * server. The setters return this for chaining, and build passes the values to the S2C
 * ClanInviteMember.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

public class ClanInviteMember$Builder extends Message.Builder<ClanInviteMember> {
    public Integer clanId;
    public Integer inviterId;
    public String reason;
    /**
     * Long, because the message declares time as UINT32.
     */
    public Long time;

    public ClanInviteMember$Builder inviterId(Integer inviterId) {
        this.inviterId = inviterId;
        return this;
    }

    public ClanInviteMember$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public ClanInviteMember$Builder reason(String reason) {
        this.reason = reason;
        return this;
    }

    public ClanInviteMember$Builder time(Long time) {
        this.time = time;
        return this;
    }

    public ClanInviteMember build() {
        return new ClanInviteMember(this);
    }
}
