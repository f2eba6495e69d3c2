/*
 * Requests the tabs for the current region and session and, while parsing on the background
 * thread, replaces the account's stored tabs and records the load time before the list reaches
 * callbacks.
 */
package com.ixtefen.gamecenter.game.data.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.game.data.JsonLoader;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.util.TimeUtils;

import java.util.List;

/**
 * Loads the discover tabs of the account's region and keeps them in the game database (for the
 * account), with the time of the load.
 */
public class DiscoverLoader extends JsonLoader<List<DiscoverInfo>> {
    static final String URL = "https://api.gamecenter.example/discover/tabs?region=";

    @Override
    protected String getUrl() {
        // Region and session key are read at each load, so a changed account is picked up on the
        // next load.
        return URL + AppState.getInstance().getRegion() + "&session_key=" + AppState.getInstance().getSessionKey();
    }

    @Override
    protected List<DiscoverInfo> parse(JsonElement answer) {
        List<DiscoverInfo> tabs = new Gson().fromJson(answer.getAsJsonObject().get("tabs"), new TypeToken<List<DiscoverInfo>>() {
        }.getType());
        // The account's stored tabs are swapped for the new ones, keyed by the account key.
        GameDatabaseHelper.getInstance().getDiscoverDao().replace(AppConfig.getInstance().getAccountKey(), tabs);
        // Written only after parsing and storing succeed; a failed load leaves the earlier time.
        GamePrefs.getInstance().setLastUpdate(TimeUtils.now());
        return tabs;
    }

    public void addCallback(BannerDataListener<List<DiscoverInfo>> callback) {
        addListener(callback);
    }

    public void removeCallback(BannerDataListener<List<DiscoverInfo>> callback) {
        removeListener(callback);
    }
}
