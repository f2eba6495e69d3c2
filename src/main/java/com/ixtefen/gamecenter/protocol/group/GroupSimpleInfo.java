/*
 * Pairs a group id at tag 1 with an unsigned 32-bit version at tag 2, kept in a Long so values
 * above 2147483647 stay positive.
 */
package com.ixtefen.gamecenter.protocol.group;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GroupSimpleInfo extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer GroupId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Long Version;

    public GroupSimpleInfo(GroupSimpleInfo$Builder builder) {
        this.GroupId = builder.GroupId;
        this.Version = builder.Version;
    }
}
