/*
 * ORMLite row of the fo3_game_info table that holds only its long primary key id.
 */
package com.ixtefen.gamecenter.fo3.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A FIFA Online 3 game record of the game database (the FIFA screens' own table).
 */
@DatabaseTable(tableName = "fo3_game_info")
public class Fo3GameInfo {
    @DatabaseField(id = true)
    public long id;
}
