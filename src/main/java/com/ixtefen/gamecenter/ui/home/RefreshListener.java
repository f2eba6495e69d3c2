/*
 * Links the pull-down gesture on the games grid to the fragment's reload, so a swipe runs the same
 * load as the retry button.
 */
package com.ixtefen.gamecenter.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pulling the games grid down loads the games again. */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final GGGamesTabFragment fragment;

    RefreshListener(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadGames();
    }
}
