/*
 * On the "fetch_metainfo" event, queues a request for the current region's meta info in the fifa
 * category, in parallel mode. The view's response listener handles success and its version error
 * listener handles failure; the event data is ignored.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.toolbox.JsonObjectRequest;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.fo3.api.PlayerApi;
import com.ixtefen.gamecenter.network.RequestCategory;
import com.ixtefen.gamecenter.network.RequestManager;
import com.ixtefen.gamecenter.network.RequestMode;

/**
 * "fetch_metainfo": asks the discover service for the database's meta info (seasons, countries,
 * leagues, clubs); the home's response listener stores it.
 */
final class FetchMetainfoListener implements EventListener {
    private final FIFAView view;

    FetchMetainfoListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        String url = PlayerApi.serviceUrl() + "metainfo/?region=" + PlayerApi.region();
        // Method 0 is Volley's GET.
        RequestManager.getInstance().add(new JsonObjectRequest(0, url, view.responseListener,
                view.versionErrorListener), RequestCategory.fifa, RequestMode.parallel);
    }
}
