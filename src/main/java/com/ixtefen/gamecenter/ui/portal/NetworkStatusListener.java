package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** The connection came or went ("network_status_change"): the tab shows its state again. */
final class NetworkStatusListener implements EventListener {
    private final GGGameBaseFragment fragment;

    NetworkStatusListener(GGGameBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        if (fragment.getView() != null) {
            fragment.refreshState();
        }
    }
}
