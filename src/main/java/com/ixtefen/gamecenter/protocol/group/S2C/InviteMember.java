/*
 * Immutable invitation message carrying inviter id, group id, reason and a UINT32 timestamp under
 * tags 1 to 4.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class InviteMember extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer inviterId;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer groupId;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String reason;

    /**
     * A UINT32 value such as 4294967295 fits a Long but would overflow an Integer.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Long timestamp;

    /**
     * The final fields are assigned only here.
     */
    public InviteMember(InviteMember$Builder builder)
    {
        this.inviterId = builder.inviterId;
        this.groupId = builder.groupId;
        this.reason = builder.reason;
        this.timestamp = builder.timestamp;
    }
}
