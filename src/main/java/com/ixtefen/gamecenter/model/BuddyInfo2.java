/*
 * Adds buddyId to the shared ChatRecord columns, so one table holds the messages of every buddy
 * chat.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One buddy chat message (fields of the wire chat.S2C.TCPChatExResponse), the table of
 * ChatMsgDao.
 */
@DatabaseTable(tableName = "buddy_chat")
public class BuddyInfo2 extends ChatRecord {
    @DatabaseField
    public long buddyId;
}
