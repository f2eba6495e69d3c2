/*
 * Immutable reply carrying a group id and a REPEATED list of nested GroupMemberInfo messages under
 * tag 2.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class QueryMemberOnlineStatusResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer groupId;

    /**
     * REPEATED marks this field as a list of member messages, not a single one.
     */
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.MESSAGE)
    public final List<GroupMemberInfo> memberInfos;

    public QueryMemberOnlineStatusResponse(QueryMemberOnlineStatusResponse$Builder builder)
    {
        this.groupId = builder.groupId;
        // The list goes through the inherited copyOf, while the group id is assigned directly.
        this.memberInfos = copyOf(builder.memberInfos);
    }
}
