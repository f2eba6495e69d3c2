/*
 * Re-exports resource ids from the generated R class as plain static constants, so the achievement
 * and game widgets refer to them through one class. It holds no state and cannot be instantiated.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** Resources of the achievement and game widgets, under the names they use (R). */
public final class AchievementDrawables {
    /**
     * Color ids from R.color sit beside drawable ids here; the R class named on the right tells
     * which kind of resource each constant is.
     */
    public static final int com_ixtefen_gamecenter_default_orange = R.color.com_ixtefen_gamecenter_default_orange;
    public static final int com_ixtefen_gamecenter_achievement_trophy_hand = R.drawable.com_ixtefen_gamecenter_achievement_trophy_hand;
    public static final int com_ixtefen_gamecenter_achievement_trophy_hand_highlight = R.drawable.com_ixtefen_gamecenter_achievement_trophy_hand_highlight;
    public static final int com_ixtefen_gamecenter_default_red = R.color.com_ixtefen_gamecenter_default_red;
    public static final int com_ixtefen_gamecenter_divider = R.color.com_ixtefen_gamecenter_divider;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private AchievementDrawables() {
    }
}
