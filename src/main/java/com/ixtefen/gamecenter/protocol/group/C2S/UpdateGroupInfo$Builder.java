package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

/**
 * Collects an update type, group id, and the description, announcement and group name texts for an
 * UpdateGroupInfo. Each chained setter stores one value and returns this builder, and build hands
 * the builder to the message constructor.
 */
public class UpdateGroupInfo$Builder extends Message.Builder<UpdateGroupInfo>
{
    public Integer type;

    public Integer groupId;

    public String description;

    public String announcement;

    public String groupName;

    public UpdateGroupInfo$Builder type(Integer type)
    {
        this.type = type;
        return this;
    }

    public UpdateGroupInfo$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public UpdateGroupInfo$Builder description(String description)
    {
        this.description = description;
        return this;
    }

    public UpdateGroupInfo$Builder announcement(String announcement)
    {
        this.announcement = announcement;
        return this;
    }

    public UpdateGroupInfo$Builder groupName(String groupName)
    {
        this.groupName = groupName;
        return this;
    }

    /**
     * Setters may be called in any order or repeatedly, and the last value stored wins. Any field
     * never set arrives in the message as null.
     */
    @Override
    public UpdateGroupInfo build()
    {
        return new UpdateGroupInfo(this);
    }
}
