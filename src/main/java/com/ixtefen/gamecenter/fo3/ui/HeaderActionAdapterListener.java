/*
 * Handles the top players header's buttons: a watch change redraws the rows and flies a newly
 * watched player's avatar to the watch list, and VS opens the compare screen with the top players'
 * ids.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;

/**
 * The top players header's buttons: a newly watched player's avatar flies to the watch list tab,
 * and VS compares with the other top players.
 */
final class HeaderActionAdapterListener extends HeaderActionListener {
    private final FIFATopPlayersView view;

    /**
     * The implicit no-argument super constructor leaves the parent's watch list view null; both
     * methods are overridden, so the parent's versions never run here.
     */
    HeaderActionAdapterListener(FIFATopPlayersView view) {
        this.view = view;
    }

    @Override
    void onWatchListChanged(FIFAPlayerHeaderView header, boolean watched) {
        view.adapter.notifyDataSetChanged();
        // Only an addition posts the avatar event; a removal just redraws.
        if (watched) {
            EventBus.getInstance().post("avatar_watchlist", new FullImageEvent(header));
        }
    }

    @Override
    void onVsClicked(FIFAPlayerHeaderView header) {
        PlayerScreens.openCompare(header.getContext(), header.getPlayerID(), PlayerScreens.VS_LIST, view.playerIds);
    }
}
