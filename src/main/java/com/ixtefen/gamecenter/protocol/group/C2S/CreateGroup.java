/*
 * Client request to create a group, with integer category, access and packet version and three
 * string fields across tags 1 to 6; its fields are not final.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class CreateGroup extends Message {
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer access;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String announcement;
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer category;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String description;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String groupName;
    @ProtoField(tag = 6, type = Datatype.INT)
    public Integer packetVersion;

    /**
     * Copies builder fields in tag order: category 1, access 2, name 3, description 4,
     * announcement 5, packet version 6.
     */
    public CreateGroup(CreateGroup$Builder builder) {
        this.category = builder.category;
        this.access = builder.access;
        this.groupName = builder.groupName;
        this.description = builder.description;
        this.announcement = builder.announcement;
        this.packetVersion = builder.packetVersion;
    }
}
