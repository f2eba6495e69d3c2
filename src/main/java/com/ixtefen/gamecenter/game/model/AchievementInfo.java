/*
 * An ORMLite row and Gson shape keyed by game id, so each game has at most one banner entry;
 * position keeps the order in which the list came.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A game's place in the achievement timeline: its banner picture and where it stands in the
 * list the server sent.
 */
@DatabaseTable(tableName = "achievement_info")
public class AchievementInfo {
    @DatabaseField(id = true)
    @SerializedName("game_id")
    public long gameId;
    @DatabaseField
    @SerializedName("background")
    public String backgroundUrl;
    @DatabaseField
    public int position;
}
