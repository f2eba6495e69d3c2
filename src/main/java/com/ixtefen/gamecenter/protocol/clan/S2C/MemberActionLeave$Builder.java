/*
 * Chained setters record a clan id and a member id; build hands this builder to the
 * MemberActionLeave constructor, so values set after build do not reach that message.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

public class MemberActionLeave$Builder extends Message.Builder<MemberActionLeave>
{
    public Integer clanId;
    public Integer memberId;

    public MemberActionLeave$Builder clanId(Integer clanId)
    {
        this.clanId = clanId;
        return this;
    }

    public MemberActionLeave$Builder memberId(Integer memberId)
    {
        this.memberId = memberId;
        return this;
    }

    @Override
    public MemberActionLeave build()
    {
        return new MemberActionLeave(this);
    }
}
