/*
 * Runnable that turns off the swipe refresh indicator; like any view call, it must run on the UI
 * thread.
 */
package com.ixtefen.gamecenter.ui.home;

/** stops the games grid's refresh indicator. */
final class RefreshDoneRunnable implements Runnable {
    private final GGGamesTabFragment fragment;

    RefreshDoneRunnable(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
