/*
 * On a candidates response, only tells the adapter its data changed; the JSON is ignored because
 * the rows read what PlayerApi already stored.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Candidates came (PlayerApi stored them): their rows fill in.
 */
class ComparePlayersUpdateListener implements Response.Listener<JSONObject> {
    private final FIFAPlayerCompareActivity activity;

    ComparePlayersUpdateListener(FIFAPlayerCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.adapter.notifyDataSetChanged();
    }
}
