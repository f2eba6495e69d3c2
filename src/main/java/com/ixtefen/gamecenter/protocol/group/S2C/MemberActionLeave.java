/*
 * Immutable message naming the group and the member concerned, as INT fields under tags 1 and 2.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberActionLeave extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer memberId;

    /**
     * Both final fields are copied once from the builder.
     */
    public MemberActionLeave(MemberActionLeave$Builder builder)
    {
        this.groupId = builder.groupId;
        this.memberId = builder.memberId;
    }
}
