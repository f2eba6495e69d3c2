/*
 * Builds a GroupSimpleInfo from a group id and a version; both setters return this builder, and
 * build() passes it to the GroupSimpleInfo constructor.
 */
package com.ixtefen.gamecenter.protocol.group;

import com.ixtefen.wire.Message;

public final class GroupSimpleInfo$Builder extends Message.Builder<GroupSimpleInfo> {
    public Integer GroupId;
    public Long Version;

    @Override
    public final GroupSimpleInfo build() {
        return new GroupSimpleInfo(this);
    }

    public final GroupSimpleInfo$Builder GroupId(Integer groupId) {
        this.GroupId = groupId;
        return this;
    }

    public final GroupSimpleInfo$Builder Version(Long version) {
        this.Version = version;
        return this;
    }
}
