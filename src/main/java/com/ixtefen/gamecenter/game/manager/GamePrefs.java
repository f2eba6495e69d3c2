/*
 * A singleton over the private "game_prefs" preferences file, with typed getters and setters plus
 * named accessors for the lucky draw and discover keys. The file is looked up on every call
 * instead of being held. Writes use apply, so they return before the data reaches disk.
 */
package com.ixtefen.gamecenter.game.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.Prefs;

/**
 * The game screens' settings (preferences "game_prefs"): the lucky draw's chosen game, its
 * cooldown and refresh times, and when the discover tabs were last loaded.
 */
public final class GamePrefs {
    private static final GamePrefs INSTANCE = new GamePrefs();

    private GamePrefs() {
    }

    public static GamePrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up through the application context on each call, so the singleton holds no context of
     * its own.
     */
    private static SharedPreferences prefs() {
        return AppRegistry.getContext().getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** The game whose lucky draw wheel shows (-1 for none). */
    public int getSelectedGameId() {
        return getInt("SelectedGameId", -1);
    }

    public void setSelectedGameId(int gameId) {
        putInt("SelectedGameId", gameId);
    }

    /** When the game connection list was last loaded (millis; GameListRequest keeps it). */
    public long getGameListLastRefresh() {
        // Read from the app-wide Prefs, not from game_prefs, so nothing written through this class
        // changes it; it is 0 when nothing was stored.
        return Prefs.getInstance().getLong("game_connection_list_time", 0L);
    }

    /** When the discover tabs were last loaded (millis). */
    public long getLastUpdate() {
        return getLong("DiscoverLastUpdate", 0L);
    }

    public void setLastUpdate(long time) {
        putLong("DiscoverLastUpdate", time);
    }
}
