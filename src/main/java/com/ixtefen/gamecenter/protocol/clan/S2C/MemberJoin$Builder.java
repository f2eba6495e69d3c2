/*
 * Chained setters hold a clan id and a user id until build, which passes this builder to the
 * MemberJoin constructor to copy them.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

public class MemberJoin$Builder extends Message.Builder<MemberJoin>
{
    public Integer clanId;
    public Integer userId;

    public MemberJoin$Builder clanId(Integer clanId)
    {
        this.clanId = clanId;
        return this;
    }

    public MemberJoin$Builder userId(Integer userId)
    {
        this.userId = userId;
        return this;
    }

    @Override
    public MemberJoin build()
    {
        return new MemberJoin(this);
    }
}
