/*
 * Stored system notice keyed by notifyId, so a notice stored twice keeps one row. The TYPE_ values
 * 1, 2 and 3 mark a notice about a group, a clan and a discussion, in that order, with targetId
 * and name describing that target.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One system notification (fields of the wire notify.NotifyInfo).
 */
@DatabaseTable(tableName = "system_message")
public class SystemMessageInfo {
    public static final int TYPE_GROUP_KICKED = 1;
    public static final int TYPE_CLAN_KICKED_OR_DISBANDED = 2;
    public static final int TYPE_DISCUSSION_GONE = 3;

    @DatabaseField(id = true)
    public long notifyId;
    @DatabaseField
    public long createTime;
    /** What the notice tells (param1, a TYPE_ above), and of which group, clan or discussion (param2, param3). */
    @DatabaseField
    public int type;
    @DatabaseField
    public long targetId;
    @DatabaseField
    public String name;
    /** A text of the server's own (param4), shown for other types. */
    @DatabaseField
    public String text;
}
