package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One buddy chat message (fields of the wire chat.S2C.TCPChatExResponse), the table of
 * ChatMsgDao.
 */
@DatabaseTable(tableName = "buddy_chat")
public class BuddyInfo2 {
    @DatabaseField(id = true)
    public long messageId;
    @DatabaseField
    public long buddyId;
    @DatabaseField
    public long fromId;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    public byte[] data;
}
