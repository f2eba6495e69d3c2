/*
 * Unread count per chat session, keyed by sessionId, so each session holds a single count.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Count of unread messages of one chat session.
 */
@DatabaseTable(tableName = "unread_count")
public class UnreadCountInfo {
    @DatabaseField(id = true)
    public String sessionId;
    @DatabaseField
    public int count;
}
