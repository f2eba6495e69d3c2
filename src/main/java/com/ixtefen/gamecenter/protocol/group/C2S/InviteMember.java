/*
 * Client request with group and invitee ids as signed ints at tags 1 and 2, and a message string
 * at tag 3.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class InviteMember extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer inviteeId;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String message;

    public InviteMember(InviteMember$Builder builder) {
        this.groupId = builder.groupId;
        this.inviteeId = builder.inviteeId;
        this.message = builder.message;
    }
}
