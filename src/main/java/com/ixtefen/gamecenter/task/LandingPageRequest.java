/*
 * Fetches the region's landing config, stores its "update" and "splash_adv" elements as JSON
 * strings in AppState, and records the refresh time.
 */
package com.ixtefen.gamecenter.task;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.util.TimeUtils;

/**
 * Fetches the landing page of the region, with the app update and the splash ad config that it offers.
 */
public class LandingPageRequest extends ConfigRequest {
    @Override
    protected String getUrl() {
        return API + "landing?region=" + AppState.getInstance().getRegion();
    }

    @Override
    protected void onResponse(JsonObject response) {
        JsonElement update = response.get("update");
        // A field that is absent or JSON null is stored as null, not as the text "null", and
        // calling toString on an absent field would throw.
        AppState.getInstance().putString("update_info", update == null || update.isJsonNull() ? null : update.toString());
        JsonElement splash = response.get("splash_adv");
        AppState.getInstance().putString("splash_adv", splash == null || splash.isJsonNull() ? null : splash.toString());
        Prefs.getInstance().putLong("pref_key_landing_refresh_time", TimeUtils.now());
    }
}
