/*
 * Message pairing an INT clan id at tag 1 with a nested member-info message at tag 2, both taken
 * from the builder at construction.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberActionInfoChange extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 2, type = Datatype.MESSAGE)
    public ClanMemberInfo memberInfo;

    public MemberActionInfoChange(MemberActionInfoChange$Builder builder)
    {
        this.clanId = builder.clanId;
        this.memberInfo = builder.memberInfo;
    }
}
