/*
 * One ORMLite row per game holding a view count; GameStatsManager increments it and deletes the
 * row once the server accepted the count.
 */
package com.ixtefen.gamecenter.game.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * How often the user opened a game's page since the counts were last sent to the server.
 */
@DatabaseTable(tableName = "game_status")
public class GameStatus {
    @DatabaseField(id = true)
    public long gameId;
    @DatabaseField
    public int views;
}
