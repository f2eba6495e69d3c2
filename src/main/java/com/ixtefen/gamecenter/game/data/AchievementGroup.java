/*
 * Holds one game's timeline entry, built by AchievementLoader either from a fresh answer or from
 * the database, and gives the timeline views its counts and its banner.
 */
package com.ixtefen.gamecenter.game.data;

import android.text.TextUtils;

import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.game.model.AchievementInfo;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.achievements.TimelineBackgroundView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One game of the achievement timeline: the game, its banner picture and its trophies in order.
 */
public class AchievementGroup {
    private final GameInfo game;
    private final AchievementInfo info;
    private final List<Achievement> achievements;

    public AchievementGroup(GameInfo game, AchievementInfo info, List<Achievement> achievements) {
        this.game = game;
        this.info = info;
        // Copied, so later changes to the list passed in do not alter the group.
        this.achievements = new ArrayList<Achievement>(achievements);
    }

    public GameInfo getGame() {
        return game;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public int getCount() {
        return achievements.size();
    }

    /** How many of the trophies were reached (redeemed or not). */
    public int getAchievedCount() {
        int count = 0;
        for (Achievement achievement : achievements) {
            // A trophy counts once even if both flags are set; e.g. five trophies, two only
            // achieved and one only redeemed, give 3.
            if (achievement.isAchieved() || achievement.isRedeemed()) {
                count++;
            }
        }
        return count;
    }

    /** The game's banner picture. */
    public String getImageUrl() {
        return info.backgroundUrl;
    }

    public void loadBackground(TimelineBackgroundView view) {
        // With no address the view is left as it is and Picasso is never called.
        if (!TextUtils.isEmpty(info.backgroundUrl)) {
            Picasso.with(view.getContext()).load(info.backgroundUrl).into(view);
        }
    }
}
