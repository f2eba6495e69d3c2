/*
 * Message describing a group update: an INT type and group id plus three string fields, under tags
 * 1 to 5 in declaration order. All five values are copied from an UpdateGroupInfo$Builder.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UpdateGroupInfo extends Message
{
    /**
     * Encoded as a plain INT, unlike the UINT8 sub-command in the member messages.
     */
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer type;

    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer groupId;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String description;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public String announcement;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public String groupName;

    /**
     * Fields are not final, so they stay assignable after construction.
     */
    public UpdateGroupInfo(UpdateGroupInfo$Builder builder)
    {
        this.type = builder.type;
        this.groupId = builder.groupId;
        this.description = builder.description;
        this.announcement = builder.announcement;
        this.groupName = builder.groupName;
    }
}
