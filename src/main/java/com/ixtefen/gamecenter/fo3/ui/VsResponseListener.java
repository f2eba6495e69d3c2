/*
 * After a fetch for a top players page, drops the ids that are still absent from the database from
 * both the pending list and the full id list, then loads the rest.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The missing players of a top players page came: ids the service does not know are dropped from
 * the list, and the page goes on.
 */
final class VsResponseListener implements Response.Listener<JSONObject> {
    private final FIFATopPlayersView view;

    VsResponseListener(FIFATopPlayersView view) {
        this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
        List<Integer> unknown = PlayerDatabase.getInstance().getPlayers(view.pendingIds).second;
        view.pendingIds.removeAll(unknown);
        view.playerIds.removeAll(unknown);
        // A copy is passed, so loadPlayers works on a list separate from pendingIds.
        view.loadPlayers(new ArrayList<>(view.pendingIds));
    }
}
