/*
 * Builds the ranking address from a numeric game id and maps the answer's "ranking" array to
 * RankingItem objects through the shared JsonLoader flow; start() begins a load and callbacks
 * receive the list.
 */
package com.ixtefen.gamecenter.game.api.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.game.data.JsonLoader;
import com.ixtefen.gamecenter.game.model.RankingItem;

import java.util.ArrayList;

/**
 * Loads a game's ranking from the game server.
 */
public class RankingRequest extends JsonLoader<ArrayList<RankingItem>> {
    static final String URL = "https://api.gamecenter.example/games/ranking?id=";
    private final long gameId;

    public RankingRequest(long gameId) {
        this.gameId = gameId;
    }

    @Override
    protected String getUrl() {
        // The id is appended in decimal, e.g. 42 gives ...ranking?id=42.
        return URL + gameId;
    }

    @Override
    protected ArrayList<RankingItem> parse(JsonElement answer) {
        // When "ranking" is absent, Gson returns null, which reaches callbacks as data with no
        // error.
        return new Gson().fromJson(answer.getAsJsonObject().get("ranking"), new TypeToken<ArrayList<RankingItem>>() {
        }.getType());
    }

    public void addCallback(BannerDataListener<ArrayList<RankingItem>> callback) {
        addListener(callback);
    }

    public void removeCallback(BannerDataListener<ArrayList<RankingItem>> callback) {
        removeListener(callback);
    }

    public void start() {
        load();
    }
}
