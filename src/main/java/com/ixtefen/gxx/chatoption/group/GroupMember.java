/*
 * Holder for one group member. The group and user ids are fixed when it is built; the name and
 * avatar are set on it afterwards.
 */
package com.ixtefen.gxx.chatoption.group;

import com.ixtefen.gxx.base.util.AvatarInfo;

/**
 * A member of a group: the user, the name shown and the avatar.
 */
public class GroupMember {
    public final long groupId;
    public final long userId;
    public String name;
    public AvatarInfo avatar;

    public GroupMember(long groupId, long userId) {
        this.groupId = groupId;
        this.userId = userId;
    }
}
