/*
 * Sends the default locale's country code, stores the returned region in AppState, then clears the
 * first-launch flag.
 */
package com.ixtefen.gamecenter.task;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;

import java.util.Locale;

/**
 * On the first launch, asks which region serves this device's country and keeps it.
 */
public class FirstLaunchRequest extends ConfigRequest {
    @Override
    protected String getUrl() {
        return API + "region?country=" + Locale.getDefault().getCountry();
    }

    @Override
    protected void onResponse(JsonObject response) {
        AppState.getInstance().setRegion(response.get("region").getAsString());
        // The flag is cleared only after the region is saved, so a failed request leaves it as it
        // was.
        Prefs.getInstance().putBoolean("pref_key_is_first_launch", false);
    }
}
