/*
 * A posted runnable that turns on the games grid's refresh spinner when it runs, so the fragment's
 * swipe layout must exist by then.
 */
package com.ixtefen.gamecenter.ui.home;

/** starts the games grid's refresh indicator. */
final class SwipeRefreshRunnable implements Runnable {
    private final GGGamesTabFragment fragment;

    SwipeRefreshRunnable(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
