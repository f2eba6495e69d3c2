/*
 * Client message carrying a group id, an inviter id, a one-byte result at tag 3 and a signed-int
 * packet version at tag 4.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class InviteMemberResult extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer inviterId;
    @ProtoField(tag = 4, type = Datatype.INT)
    public final Integer packetVersion;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer result;

    /**
     * The assignment order differs from tag order but has no effect, since each final field is set
     * once from its own builder field.
     */
    public InviteMemberResult(InviteMemberResult$Builder builder) {
        this.inviterId = builder.inviterId;
        this.groupId = builder.groupId;
        this.result = builder.result;
        this.packetVersion = builder.packetVersion;
    }
}
