/*
 * Immutable message carrying group, invitee and inviter ids, a reason and a timestamp, under tags
 * 1 to 5 in declaration order.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberActionRequest extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer inviteeId;

    @ProtoField(tag = 3, type = Datatype.INT)
    public final Integer inviterId;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String reason;

    /**
     * UINT32 exceeds Integer.MAX_VALUE at its top end, so this is a Long.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Long timestamp;

    /**
     * Each final field is set once, from the builder.
     */
    public MemberActionRequest(MemberActionRequest$Builder builder)
    {
        this.groupId = builder.groupId;
        this.inviteeId = builder.inviteeId;
        this.inviterId = builder.inviterId;
        this.reason = builder.reason;
        this.timestamp = builder.timestamp;
    }
}
