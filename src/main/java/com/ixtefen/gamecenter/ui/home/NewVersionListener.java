/*
 * UI event listener that calls the fragment's refreshBadges on each event, ignoring the data.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.UiEventListener;

/** The me tab shows its data again when the event comes (new_version). */
final class NewVersionListener implements UiEventListener {
    private final GGMeTabFragment fragment;

    NewVersionListener(GGMeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.refreshBadges();
    }
}
