package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** Resources of the achievement and game widgets, under the names they use (R). */
public final class AchievementDrawables {
    public static final int com_ixtefen_gamecenter_default_orange = R.color.com_ixtefen_gamecenter_default_orange;

    private AchievementDrawables() {
    }
}
