/*
 * Gson model with two strings, each null when the JSON omits it.
 */
package com.ixtefen.gxx.protocol.gson.game;

import com.google.gson.annotations.SerializedName;

/**
 * A match shown on a game's home page: its title and the page it links to.
 */
public class HomepageMatchInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("link")
    public String link;
}
