/*
 * Message announcing a member joining a group, pairing an INT group id with a nested
 * GroupMemberInfo message.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberJoin extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer groupId;

    /**
     * Encoded as a nested MESSAGE under tag 2.
     */
    @ProtoField(tag = 2, type = Datatype.MESSAGE)
    public GroupMemberInfo memberInfo;

    /**
     * Fields are not final, so they stay assignable after construction.
     */
    public MemberJoin(MemberJoin$Builder builder)
    {
        this.groupId = builder.groupId;
        this.memberInfo = builder.memberInfo;
    }
}
