/*
 * Adds discussionId to the ChatRecord columns, so one table holds the messages of every
 * discussion.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One discussion chat message (fields of the wire discussion.S2C.TempGroupChat).
 */
@DatabaseTable(tableName = "discussion_chat")
public class DiscussionChatInfo extends ChatRecord {
    @DatabaseField
    public long discussionId;
}
