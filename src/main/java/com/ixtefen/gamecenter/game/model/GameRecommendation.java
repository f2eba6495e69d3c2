/*
 * A Gson shape whose game list starts empty, so an answer without a "games" key reads as no games.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The games recommended to the user, as banners.
 */
public class GameRecommendation {
    @SerializedName("games")
    public List<GameBannerItem> games = new ArrayList<GameBannerItem>();
}
