/*
 * Gesture callback that reports a single tap on the strip as a tap on the game's row, using the
 * strip's listener and game id at that moment.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap on the strip beside its trophies: the game's row was tapped. */
final class TrophyGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final TrophyHorizontalScrollView view;

    TrophyGestureListener(TrophyHorizontalScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (view.interactListener != null) {
            view.interactListener.onTimelineClick(view.gameId);
        }
        // Returning false leaves the tap unconsumed by this listener.
        return false;
    }
}
