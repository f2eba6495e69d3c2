/*
 * Stored group keyed by groupId, one row per group, holding its name and the version of the
 * server's record.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A group the signed-in user belongs to (fields of the wire group.S2C.GroupInfo).
 */
@DatabaseTable(tableName = "group_info")
public class GroupInfo {
    @DatabaseField(id = true)
    public int groupId;
    @DatabaseField
    public String name;
    @DatabaseField
    public long version;
}
