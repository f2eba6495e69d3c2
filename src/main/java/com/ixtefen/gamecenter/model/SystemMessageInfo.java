package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One system notification (fields of the wire notify.NotifyInfo).
 */
@DatabaseTable(tableName = "system_message")
public class SystemMessageInfo {
    @DatabaseField(id = true)
    public long notifyId;
    @DatabaseField
    public long createTime;
}
