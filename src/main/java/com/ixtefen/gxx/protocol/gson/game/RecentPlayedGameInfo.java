/*
 * Gson model whose id list starts empty, so an answer without "games" still yields a list.
 */
package com.ixtefen.gxx.protocol.gson.game;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The games the user played lately (their ids), as the app server lists them.
 */
public class RecentPlayedGameInfo {
    @SerializedName("games")
    public List<Long> games = new ArrayList<Long>();
}
