/*
 * Reads a group's stored record once, at construction. Its member ids are queried from the member
 * table on every call.
 */
package com.ixtefen.gamecenter.data.group;

import com.ixtefen.gamecenter.model.GroupMemberInfo2;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A group as the screens show it: its stored record and members, read from the account database
 * when made.
 */
public class GroupInfo {
    private final int groupId;
    private final com.ixtefen.gamecenter.model.GroupInfo record;

    public GroupInfo(int groupId) {
        this.groupId = groupId;
        // A missing row leaves the record null for the object's whole life, so getName stays ""
        // even if the row appears later.
        this.record = BBDatabaseHelper.getInstance().getGroupInfoDao().queryForId(groupId);
    }

    public int getId() {
        return groupId;
    }

    /** The group's name, or "" before its record has come. */
    public String getName() {
        return record == null || record.name == null ? "" : record.name;
    }

    public List<Long> getMemberIds() {
        List<Long> ids = new ArrayList<Long>();
        // No member rows give an empty list.
        for (GroupMemberInfo2 member : BBDatabaseHelper.getInstance().getGroupMemberInfoDao().queryForEq("groupId", groupId)) {
            ids.add(member.userId);
        }
        return ids;
    }
}
