/*
 * Recent-chat row keyed by sessionId, so each session appears once in the list.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One chat session of the recent chats list.
 */
@DatabaseTable(tableName = "recent")
public class RecentInfo {
    @DatabaseField(id = true)
    public String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
