/*
 * Recent action row with a generated id; nothing is unique, so a repeated action is stored again
 * with its own time.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One entry of the recent actions, the table of RecentActionDao.
 */
@DatabaseTable(tableName = "recent_action")
public class ViewEvents {
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField
    public String action;
    @DatabaseField
    public long time;
}
