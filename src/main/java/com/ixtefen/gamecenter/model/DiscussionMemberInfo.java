/*
 * Discussion membership row; discussionId and userId form a unique pair, so a user appears at most
 * once per discussion.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One member of a discussion.
 */
@DatabaseTable(tableName = "discussion_member")
public class DiscussionMemberInfo {
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField(uniqueCombo = true)
    public long discussionId;
    @DatabaseField(uniqueCombo = true)
    public long userId;
}
