/*
 * Gson-mapped ranking entry, where score is a long so values beyond the int range parse without
 * overflow.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place in a game's ranking: the player, the place and the score.
 */
public class RankingItem {
    @SerializedName("rank")
    public int rank;
    @SerializedName("name")
    public String name;
    @SerializedName("score")
    public long score;
}
