/*
 * Adds groupId to the ChatRecord columns, so one table holds every group's messages.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One group chat message (fields of the wire group.S2C.GroupChatArrival).
 */
@DatabaseTable(tableName = "group_chat")
public class GroupChatInfo extends ChatRecord {
    @DatabaseField
    public int groupId;
}
