/*
 * Serves two owners once PlayerApi has stored the data. The chosen constructor sets exactly one of
 * activity and view, and onResponse either redraws the detail screen or resumes loading the
 * waiting top players.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stored players or details came (PlayerApi stored them): the detail screen shows them, the top
 * players list goes on with the page that was waiting for them.
 */
final class DetailResponseListener implements Response.Listener<JSONObject> {
    private final FIFAPlayerDetailActivity activity;
    private final FIFATopPlayersView view;

    DetailResponseListener(FIFAPlayerDetailActivity activity) {
        this.activity = activity;
        this.view = null;
    }

    DetailResponseListener(FIFATopPlayersView view) {
        this.activity = null;
        this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity != null) {
            activity.populateViews();
        } else {
            // Passes a copy of pendingIds, so the list loadPlayers receives stays fixed even if
            // pendingIds changes.
            view.loadPlayers(new ArrayList<>(view.pendingIds));
        }
    }
}
