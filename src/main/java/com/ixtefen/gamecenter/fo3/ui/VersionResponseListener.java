/*
 * Compares the data version the service reports with the stored one. When they differ, it stores
 * the new version, clears the players and reloads the top players page if a version had been
 * stored before, then asks for meta info. An equal version stops after recording the check time.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.util.TimeUtils;

import org.json.JSONObject;

/**
 * The discover service's data version. A new version replaces the stored players (the top players
 * are loaded again) and the meta info, which the home's fetch listener asks for at once, shown or
 * not; the check time is kept so the next check waits a day.
 */
final class VersionResponseListener implements Response.Listener<JSONObject> {
    private final FIFAView view;

    VersionResponseListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
        SharedPrefs prefs = new SharedPrefs();
        // The check time is stored before any comparison, so an unchanged version still counts as
        // a check.
        prefs.putLong(SharedPrefs.KEY_LAST_CHECK_VERSION_TIME, TimeUtils.now());
        // A missing version reads as -1. If nothing is stored either, that is also -1, the two
        // match, and nothing else happens.
        long version = response.optLong("version", -1);
        long stored = prefs.getLong(SharedPrefs.KEY_DATA_VERSION, -1);
        if (version == stored) {
            return;
        }
        prefs.putLong(SharedPrefs.KEY_DATA_VERSION, version);
        // On the first check, when nothing was stored, the database is kept; only a change from a
        // known version clears it.
        if (stored != -1) {
            PlayerDatabase.getInstance().clearPlayers();
            ((FIFATopPlayersView) view.topPlayersView).refresh();
        }
        view.fetchMetainfoListener.onEvent(null);
    }
}
