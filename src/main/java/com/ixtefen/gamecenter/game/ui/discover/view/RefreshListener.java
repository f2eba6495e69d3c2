/*
 * Connects the collection's pull-to-refresh to loadData, so each pull asks DiscoverCollectionView
 * to load its collection again.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.support.v4.widget.SwipeRefreshLayout;

/** A pull on the collection: it loads again. */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DiscoverCollectionView view;

    RefreshListener(DiscoverCollectionView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.loadData();
    }
}
