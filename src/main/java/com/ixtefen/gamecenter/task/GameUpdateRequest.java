/*
 * Asks for the game updates of the region held in AppState, keeps the "games" element as JSON text
 * in AppState and records the fetch time in Prefs.
 */
package com.ixtefen.gamecenter.task;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.util.TimeUtils;

/**
 * Fetches the latest versions of the region's games.
 */
public class GameUpdateRequest extends ConfigRequest {
    @Override
    protected String getUrl() {
        return API + "games/update?region=" + AppState.getInstance().getRegion();
    }

    @Override
    protected void onResponse(JsonObject response) {
        // The element is stored as its JSON text, not decoded. If it is missing, this line throws
        // and ConfigRequest logs the error.
        AppState.getInstance().putString("game_update", response.get("games").toString());
        Prefs.getInstance().putLong("pref_key_game_update_time", TimeUtils.now());
    }
}
