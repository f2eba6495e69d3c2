/*
 * Stored discussion keyed by discussionId, one row per discussion, holding its name and the
 * version of the server's record.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A discussion (temporary group) of the signed-in user (fields of the wire
 * discussion.S2C.TempGroupInfoToClient).
 */
@DatabaseTable(tableName = "discussion")
public class DiscussionInfo {
    @DatabaseField(id = true)
    public long discussionId;
    @DatabaseField
    public String name;
    @DatabaseField
    public long version;
}
