/*
 * Bus listener that ignores the event's data and lets the fragment read the network state again
 * each time connectivity changes.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** The connection came or went ("network_status_change"). */
final class NetworkStatusListener implements EventListener {
    private final GGGameLuckyDrawFragment fragment;

    NetworkStatusListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.refreshNetworkState();
    }
}
