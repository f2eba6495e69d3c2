/*
 * Stored clan keyed by clanId, one row per clan, holding its name and last update time.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A clan the signed-in user belongs to (fields of the wire clan.S2C.ClanInfo).
 */
@DatabaseTable(tableName = "clan")
public class ClanInfo {
    @DatabaseField(id = true)
    public int clanId;
    @DatabaseField
    public String name;
    @DatabaseField
    public long updateTime;
}
