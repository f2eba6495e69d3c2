package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One group chat message (fields of the wire group.S2C.GroupChatArrival).
 */
@DatabaseTable(tableName = "group_chat")
public class GroupChatInfo {
    @DatabaseField(id = true)
    public long messageId;
    @DatabaseField
    public int groupId;
    @DatabaseField
    public long fromId;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    public byte[] data;
}
