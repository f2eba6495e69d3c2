/*
 * Implemented by AchievementsView, and AchievementsAdapter hands this same listener to every
 * TimelineView it creates.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import com.ixtefen.gamecenter.game.model.Achievement;

/** Told of taps on the timeline: a trophy, or a game's row (its details). */
public interface InteractListener {
    void onTrophyClick(Achievement achievement);

    void onTimelineClick(long gameId);
}
