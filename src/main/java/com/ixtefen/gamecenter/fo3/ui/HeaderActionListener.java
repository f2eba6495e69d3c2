/*
 * Handles the watch list's header buttons. A watch change re-reads the favorite spids, toggles the
 * empty state and refreshes the rows from position 0. VS opens the compare screen over the watched
 * players, with no id list passed.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.ixtefen.gamecenter.fo3.FavoritesManager;

/**
 * What a player header's watch and VS buttons do. On the watch list: a player taken off the list
 * leaves it, and VS compares with the other watched players.
 */
class HeaderActionListener {
    private final FIFAWatchListView view;

    HeaderActionListener(FIFAWatchListView view) {
        this.view = view;
    }

    /**
     * Leaves view null, so this form suits only a subclass that overrides onWatchListChanged, as
     * HeaderActionAdapterListener does.
     */
    HeaderActionListener() {
        this(null);
    }

    void onWatchListChanged(FIFAPlayerHeaderView header, boolean watched) {
        view.watchedIds = FavoritesManager.getInstance().getFavoriteSpids();
        view.showEmptyState(view.watchedIds.isEmpty());
        view.adapter.refresh(0);
    }

    void onVsClicked(FIFAPlayerHeaderView header) {
        PlayerScreens.openCompare(header.getContext(), header.getPlayerID(), PlayerScreens.VS_FAVORITES, null);
    }
}
