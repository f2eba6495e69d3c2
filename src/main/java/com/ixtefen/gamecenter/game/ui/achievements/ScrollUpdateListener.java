/*
 * Receives the strip's live ScrollInfo, which changes on the next scroll, so a receiver must copy
 * it to keep it.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

/** Told of each scroll of a trophy strip. */
public interface ScrollUpdateListener {
    void onScrollUpdate(ScrollInfo info);
}
