/*
 * Immutable server-sent description of a group: id, name, description, announcement, maximum size,
 * category id and version, each bound to a wire tag and type.
 */
package com.ixtefen.gamecenter.protocol.group.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GroupInfo extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer GroupId;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String Description;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String Announcement;

    /**
     * Name carries tag 2 even though it is declared after the tag 3 and tag 4 fields.
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String Name;

    @ProtoField(tag = 5, type = Datatype.INT)
    public final Integer MaxSize;

    @ProtoField(tag = 6, type = Datatype.INT)
    public final Integer CatId;

    /**
     * UINT32 runs up to 4294967295, beyond Integer.MAX_VALUE of 2147483647, so a Long holds it.
     */
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Long Version;

    /**
     * Each final field is copied once from the builder.
     */
    public GroupInfo(GroupInfo$Builder builder)
    {
        this.GroupId = builder.GroupId;
        this.Description = builder.Description;
        this.Announcement = builder.Announcement;
        this.Name = builder.Name;
        this.MaxSize = builder.MaxSize;
        this.CatId = builder.CatId;
        this.Version = builder.Version;
    }
}
