/*
 * Gson model whose games list starts empty, so an answer without "games" still gives a non-null
 * list.
 */
package com.ixtefen.gxx.protocol.gson.game;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The games that connect to the user's Facebook account.
 */
public class FacebookBindGamesInfo {
    @SerializedName("games")
    public List<GameConnectInfo> games = new ArrayList<GameConnectInfo>();
}
