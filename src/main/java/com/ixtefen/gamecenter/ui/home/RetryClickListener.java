/*
 * Sends a tap on the network error's retry button to the games fragment's reload, the same path
 * the pull-to-refresh gesture takes.
 */
package com.ixtefen.gamecenter.ui.home;

import android.view.View;

/** The network error's retry button loads the games again. */
final class RetryClickListener implements View.OnClickListener {
    private final GGGamesTabFragment fragment;

    RetryClickListener(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reloadGames();
    }
}
