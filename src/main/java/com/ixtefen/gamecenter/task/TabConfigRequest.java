/*
 * Reads the discover and forum flags of the current region, saves them in Prefs under keys that
 * end in the region name, then records the fetch time.
 */
package com.ixtefen.gamecenter.task;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.util.TimeUtils;

/**
 * Fetches which home tabs (discover, forum) the region has.
 */
public class TabConfigRequest extends ConfigRequest {
    @Override
    protected String getUrl() {
        return API + "tabs?region=" + AppState.getInstance().getRegion();
    }

    @Override
    protected void onResponse(JsonObject response) {
        String region = AppState.getInstance().getRegion();
        Prefs prefs = Prefs.getInstance();
        // For example, region "eu" writes tab_discover_eu. A missing flag throws here, before the
        // time is written.
        prefs.putBoolean("tab_discover_" + region, response.get("discover").getAsBoolean());
        prefs.putBoolean("tab_forum_" + region, response.get("forum").getAsBoolean());
        prefs.putLong("pref_key_tab_config", TimeUtils.now());
    }
}
