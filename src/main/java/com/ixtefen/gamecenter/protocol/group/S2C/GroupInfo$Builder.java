/*
 * Builder for GroupInfo, gathering the group id, name, description, announcement, maximum size,
 * category id and version. Fields and setters share capitalized names, which Java allows because
 * fields and methods live in separate namespaces. Each setter returns this builder, and build
 * passes it to the GroupInfo constructor.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Message;

public final class GroupInfo$Builder extends Message.Builder<GroupInfo>
{
    public Integer GroupId;

    public String Name;

    public String Description;

    public String Announcement;

    public Integer MaxSize;

    public Integer CatId;

    /**
     * Long rather than Integer, since the field is encoded as UINT32.
     */
    public Long Version;

    public final GroupInfo$Builder Version(Long version)
    {
        this.Version = version;
        return this;
    }

    public final GroupInfo$Builder CatId(Integer catId)
    {
        this.CatId = catId;
        return this;
    }

    public final GroupInfo$Builder MaxSize(Integer maxSize)
    {
        this.MaxSize = maxSize;
        return this;
    }

    public final GroupInfo$Builder GroupId(Integer groupId)
    {
        this.GroupId = groupId;
        return this;
    }

    public final GroupInfo$Builder Announcement(String announcement)
    {
        this.Announcement = announcement;
        return this;
    }

    public final GroupInfo$Builder Description(String description)
    {
        this.Description = description;
        return this;
    }

    public final GroupInfo$Builder Name(String name)
    {
        this.Name = name;
        return this;
    }

    /**
     * Values never set reach the message as null.
     */
    @Override
    public final GroupInfo build()
    {
        return new GroupInfo(this);
    }
}
