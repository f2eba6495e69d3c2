package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One clan chat message (fields of the wire clan.S2C.ClanChatArrival).
 */
@DatabaseTable(tableName = "clan_chat")
public class ClanChatInfo {
    @DatabaseField(id = true)
    public long messageId;
    @DatabaseField
    public int clanId;
    @DatabaseField
    public long fromId;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    public byte[] data;
}
