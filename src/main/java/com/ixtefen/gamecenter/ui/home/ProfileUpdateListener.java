/*
 * Calls the fragment's refreshProfile on each event. RecentGamesListener extends this class to get
 * the same reaction.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.UiEventListener;

/** The me tab shows its data again when the event comes (name_or_picture). */
class ProfileUpdateListener implements UiEventListener {
    private final GGMeTabFragment fragment;

    ProfileUpdateListener(GGMeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.refreshProfile();
    }
}
