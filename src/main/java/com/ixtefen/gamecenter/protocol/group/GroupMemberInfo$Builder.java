/*
 * Collects one member's entry for a group: user id, role, PC and mobile status bytes, a
 * two-element padding array and a version. The setters are named exactly like the capitalised
 * fields. Each returns this builder, and build() passes it to the GroupMemberInfo constructor.
 */
package com.ixtefen.gamecenter.protocol.group;

import com.ixtefen.wire.Message;

public final class GroupMemberInfo$Builder extends Message.Builder<GroupMemberInfo> {
    public Integer MobileStatus;
    public Integer PcStatus;
    public Integer Role;
    public Integer UserId;
    public Long Version;
    public Integer[] padding;

    @Override
    public final GroupMemberInfo build() {
        return new GroupMemberInfo(this);
    }

    public final GroupMemberInfo$Builder MobileStatus(Integer mobileStatus) {
        this.MobileStatus = mobileStatus;
        return this;
    }

    public final GroupMemberInfo$Builder PcStatus(Integer pcStatus) {
        this.PcStatus = pcStatus;
        return this;
    }

    public final GroupMemberInfo$Builder Role(Integer role) {
        this.Role = role;
        return this;
    }

    public final GroupMemberInfo$Builder UserId(Integer userId) {
        this.UserId = userId;
        return this;
    }

    public final GroupMemberInfo$Builder Version(Long version) {
        this.Version = version;
        return this;
    }

    /**
     * The built message keeps this same array reference, so later changes to the array also appear
     * in the message.
     */
    public final GroupMemberInfo$Builder padding(Integer[] padding) {
        this.padding = padding;
        return this;
    }
}
