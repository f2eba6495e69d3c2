/*
 * Gathers a clan id and a ClanMemberInfo through chained setters; build passes the builder itself
 * to the MemberActionInfoChange constructor, which reads both fields once.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

public class MemberActionInfoChange$Builder extends Message.Builder<MemberActionInfoChange>
{
    /**
     * A field whose setter is never called stays null.
     */
    public Integer clanId;
    public ClanMemberInfo memberInfo;

    public MemberActionInfoChange$Builder clanId(Integer clanId)
    {
        this.clanId = clanId;
        return this;
    }

    public MemberActionInfoChange$Builder memberInfo(ClanMemberInfo memberInfo)
    {
        this.memberInfo = memberInfo;
        return this;
    }

    @Override
    public MemberActionInfoChange build()
    {
        return new MemberActionInfoChange(this);
    }
}
