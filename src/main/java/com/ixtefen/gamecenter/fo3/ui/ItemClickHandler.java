/*
 * Routes a row tap to one of two lists. The constructor sets exactly one view; onItemClick then
 * selects the position on the top players' adapter, or refreshes the watch list adapter at that
 * position.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.ui.control.recyclerview.OnItemClickListener;

/**
 * A tapped row of the top players or of the watch list becomes the player of the list's header.
 */
final class ItemClickHandler implements OnItemClickListener {
    private final FIFATopPlayersView topPlayersView;
    private final FIFAWatchListView watchListView;

    ItemClickHandler(FIFATopPlayersView view) {
        this.topPlayersView = view;
        this.watchListView = null;
    }

    ItemClickHandler(FIFAWatchListView view) {
        this.topPlayersView = null;
        this.watchListView = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (topPlayersView != null) {
            topPlayersView.adapter.selectPosition(position);
        } else {
            watchListView.adapter.refresh(position);
        }
    }
}
