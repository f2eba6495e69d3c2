/*
 * Holds a sub-command and a clan id for a member leave action. The setters return this for
 * chaining, and build passes both values to MemberActionLeave, null if they were never set.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

public class MemberActionLeave$Builder extends Message.Builder<MemberActionLeave> {
    public Integer clanId;
    public Integer subCommand;

    public MemberActionLeave$Builder subCommand(Integer subCommand) {
        this.subCommand = subCommand;
        return this;
    }

    public MemberActionLeave$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public MemberActionLeave build() {
        return new MemberActionLeave(this);
    }
}
