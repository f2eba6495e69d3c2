/*
 * Response carrying a repeated list of GroupSimpleInfo messages at tag 1; the constructor passes
 * the builder's list through copyOf before storing it.
 */
package com.ixtefen.gamecenter.protocol.group;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class SimpleGroupInfoListResponse extends Message {
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.MESSAGE)
    public final List<GroupSimpleInfo> groupList;

    public SimpleGroupInfoListResponse(SimpleGroupInfoListResponse$Builder builder) {
        this.groupList = copyOf(builder.groupList);
    }
}
