/*
 * Message naming a clan and a user by INT ids at tags 1 and 2, both copied from the builder at
 * construction.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberJoin extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer userId;

    public MemberJoin(MemberJoin$Builder builder)
    {
        this.clanId = builder.clanId;
        this.userId = builder.userId;
    }
}
