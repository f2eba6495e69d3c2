/*
 * Takes the ranked id list the service returns for the view's season filter and stores it under
 * "<season>_<region>". It then either starts paging or shows the empty view.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.android.volley.Response;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.fo3.api.PlayerApi;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The top players' ids of the season filter, ranked by the service: kept under
 * "<season>_<region>" and paged in; none shows the empty view.
 */
final class SearchResponseListener implements Response.Listener<JSONObject> {
    private final FIFATopPlayersView view;

    SearchResponseListener(FIFATopPlayersView view) {
        this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
        ArrayList<Integer> ids = PlayerApi.foundSpids(response);
        // This is the key that RefreshClickListener deletes to force a reload.
        PlayerDatabase.getInstance().getIdListDao().putIds(view.seasonFilter + "_" + AppConfig.getInstance().getRegion(), ids);
        view.playerIds = ids;
        view.emptyView.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
        // With no ids no page will load, so the loading state is ended here. Otherwise
        // loadNextPage takes over.
        if (ids.isEmpty()) {
            EventBus.getInstance().post("update_loading_status", new FullImageEvent(false));
        } else {
            view.loadNextPage();
        }
    }
}
