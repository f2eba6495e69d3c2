/*
 * Refreshes the tab layout's tabs on any badge event and ignores the event's data.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** A tab's news or an unread count changed: the discover tabs' headers and pages are refreshed. */
final class BadgeRefreshListener implements EventListener {
    private final GGDiscoverTabFragment fragment;

    BadgeRefreshListener(GGDiscoverTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // Nothing happens while tabLayout is null, so an event that arrives before the tabs exist
        // is dropped.
        if (fragment.tabLayout != null) {
            fragment.tabLayout.refreshTabs();
        }
    }
}
