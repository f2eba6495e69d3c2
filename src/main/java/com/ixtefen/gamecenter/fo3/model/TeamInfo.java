/*
 * ORMLite row of the team_info table. league_id is indexed because clubs are queried by league.
 */
package com.ixtefen.gamecenter.fo3.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A club of the player database and the league it plays in.
 */
@DatabaseTable(tableName = "team_info")
public class TeamInfo {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField(index = true)
    public int league_id;
}
