/*
 * Adds clanId to the ChatRecord columns, so one table holds every clan's messages.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One clan chat message (fields of the wire clan.S2C.ClanChatArrival).
 */
@DatabaseTable(tableName = "clan_chat")
public class ClanChatInfo extends ChatRecord {
    @DatabaseField
    public int clanId;
}
