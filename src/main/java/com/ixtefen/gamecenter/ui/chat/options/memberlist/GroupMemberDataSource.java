/*
 * Member source for a group's list screen. Each read builds a new GroupInfo from the id, so a
 * reload after the group's update event sees the current stored members.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import com.ixtefen.gamecenter.data.group.GroupInfo;

import java.util.List;

/**
 * The stored members of a group.
 */
final class GroupMemberDataSource extends MemberListDataSource {
    private final int groupId;

    GroupMemberDataSource(int groupId) {
        this.groupId = groupId;
    }

    @Override
    List<Long> getMemberIds() {
        return new GroupInfo(groupId).getMemberIds();
    }

    @Override
    String getUpdateEvent() {
        return "group_member_count_updated";
    }
}
