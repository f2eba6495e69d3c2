/*
 * Group membership row; groupId and userId form a unique pair, so a user is listed at most once
 * per group.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One member of a group (fields of the wire group.GroupMemberInfo).
 */
@DatabaseTable(tableName = "group_member")
public class GroupMemberInfo2 {
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField(uniqueCombo = true)
    public int groupId;
    @DatabaseField(uniqueCombo = true)
    public long userId;
}
