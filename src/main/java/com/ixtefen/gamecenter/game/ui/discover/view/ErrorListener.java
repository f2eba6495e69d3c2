/*
 * Wires the offline tip's refresh button to the page: each click calls loadData on the
 * DiscoverBaseView again.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.view.View;

/** "Refresh" of the offline tip: the page loads again. */
final class ErrorListener implements View.OnClickListener {
    private final DiscoverBaseView view;

    ErrorListener(DiscoverBaseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.loadData();
    }
}
