/*
 * Re-exports a single dimension id from R.dimen as a constant; the private constructor keeps the
 * class from being instantiated.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The sizes of the game screens, under the names they use (R.dimen). */
public final class DimenResources {
    public static final int com_ixtefen_gamecenter_achievement_detail_game_banner_gradient_height = R.dimen.com_ixtefen_gamecenter_achievement_detail_game_banner_gradient_height;

    private DimenResources() {
    }
}
