/*
 * Per-member record with a signed-int user id and role, unsigned-byte PC and mobile statuses, a
 * two-element padding array and an unsigned 32-bit version held in a Long.
 */
package com.ixtefen.gamecenter.protocol.group;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GroupMemberInfo extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer UserId;
    @ProtoField(tag = 4, type = Datatype.UINT8)
    public final Integer MobileStatus;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer PcStatus;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer Role;
    @ProtoField(label = Label.ARRAY, size = 2, tag = 5, type = Datatype.UINT8)
    public final Integer[] padding;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Long Version;

    /**
     * Unlike the array fields of FBInfoResponse, padding is assigned without copyOf, so the
     * message and the builder share one array.
     */
    public GroupMemberInfo(GroupMemberInfo$Builder builder) {
        this.UserId = builder.UserId;
        this.Role = builder.Role;
        this.PcStatus = builder.PcStatus;
        this.padding = builder.padding;
        this.Version = builder.Version;
        this.MobileStatus = builder.MobileStatus;
    }
}
