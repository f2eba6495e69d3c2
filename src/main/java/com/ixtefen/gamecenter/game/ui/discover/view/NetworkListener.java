/*
 * Reloads a discover page when a connection-change event arrives, provided the network is
 * available and the page's offline tip is showing.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.NetworkUtils;

/** The connection came back ("network_status_change"): a page that showed the offline tip loads. */
final class NetworkListener implements EventListener {
    private final DiscoverBaseView view;

    NetworkListener(DiscoverBaseView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // The tip check keeps pages that already show content from reloading on every change.
        if (NetworkUtils.isNetworkAvailable() && view.tipLayout.getVisibility() == View.VISIBLE) {
            view.loadData();
        }
    }
}
