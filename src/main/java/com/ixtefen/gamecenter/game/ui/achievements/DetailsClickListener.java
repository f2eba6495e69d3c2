/*
 * Click handler that reads the row's interactListener and gameId at tap time, so a rebound row
 * reports its current game. With no listener, the tap is ignored.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.view.View;

/** "Details" of a game's row: the game's achievements. */
final class DetailsClickListener implements View.OnClickListener {
    private final TimelineView view;

    DetailsClickListener(TimelineView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.interactListener != null) {
            view.interactListener.onTimelineClick(view.gameId);
        }
    }
}
