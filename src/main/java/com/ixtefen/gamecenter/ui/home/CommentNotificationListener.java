/*
 * Redraws the whole games grid when comment notifications change, because notifyDataSetChanged
 * rebinds every item.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/** The comment notifications changed: the games grid is drawn again. */
final class CommentNotificationListener implements BuddyUpdateListener {
    private final GGGamesTabFragment fragment;

    CommentNotificationListener(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // Skipped while the grid's adapter is not yet set.
        if (fragment.gameAdapter != null) {
            fragment.gameAdapter.notifyDataSetChanged();
        }
    }
}
