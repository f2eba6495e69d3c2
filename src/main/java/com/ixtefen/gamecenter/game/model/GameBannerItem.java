/*
 * A plain Gson shape: four public fields filled from the server's keys, with a getter for the
 * picture's address.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of the game center or a recommended game: its picture, the game it shows and the page
 * it opens.
 */
public class GameBannerItem {
    @SerializedName("game_id")
    public long gameId;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("url")
    public String url;

    public String getImageUrl() {
        return imageUrl;
    }
}
