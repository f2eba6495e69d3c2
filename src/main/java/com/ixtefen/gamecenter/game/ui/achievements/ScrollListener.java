/*
 * AchievementsAdapter implements it and stores a copy of each reported ScrollInfo under its game
 * id.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

/** Told where a game's trophy strip was scrolled to, so the position comes back when the row is shown again. */
public interface ScrollListener {
    void onScroll(long gameId, ScrollInfo info);
}
