/*
 * Message with two INT fields, clan id at tag 1 and member id at tag 2, taken from the builder;
 * either one stays null if it was never set.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberActionLeave extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer memberId;

    public MemberActionLeave(MemberActionLeave$Builder builder)
    {
        this.clanId = builder.clanId;
        this.memberId = builder.memberId;
    }
}
