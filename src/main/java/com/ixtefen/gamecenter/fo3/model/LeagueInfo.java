/*
 * ORMLite row of the league_info table: a league name under its integer primary key.
 */
package com.ixtefen.gamecenter.fo3.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A league of the player database.
 */
@DatabaseTable(tableName = "league_info")
public class LeagueInfo {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String name;
}
