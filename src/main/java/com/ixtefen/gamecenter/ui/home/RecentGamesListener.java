package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.UiEventListener;

/** The me tab shows its data again when the event comes (recent_games). */
final class RecentGamesListener implements UiEventListener {
    private final GGMeTabFragment fragment;

    RecentGamesListener(GGMeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.refreshProfile();
    }
}
