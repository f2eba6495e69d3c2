/*
 * Collects the settings for a new group through chained setters that each return this builder:
 * name, description, announcement, category, access and a packet version. Unlike the other
 * builders here, the class and its methods are not final, so it can be subclassed and its setters
 * overridden.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public class CreateGroup$Builder extends Message.Builder<CreateGroup> {
    public Integer access;
    public String announcement;
    public Integer category;
    public String description;
    public String groupName;
    public Integer packetVersion;

    public CreateGroup$Builder access(Integer access) {
        this.access = access;
        return this;
    }

    public CreateGroup$Builder announcement(String announcement) {
        this.announcement = announcement;
        return this;
    }

    public CreateGroup$Builder category(Integer category) {
        this.category = category;
        return this;
    }

    /**
     * Passes this builder to the CreateGroup constructor; any string left unset reaches the
     * message as null.
     */
    @Override
    public CreateGroup build() {
        return new CreateGroup(this);
    }

    public CreateGroup$Builder description(String description) {
        this.description = description;
        return this;
    }

    public CreateGroup$Builder groupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public CreateGroup$Builder packetVersion(Integer packetVersion) {
        this.packetVersion = packetVersion;
        return this;
    }
}
