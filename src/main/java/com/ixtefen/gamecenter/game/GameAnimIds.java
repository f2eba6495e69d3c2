/*
 * Re-exports one animation id from R.anim as a constant, in a class that cannot be instantiated
 * from outside.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The animations of the game screens, under the names they use (R.anim). */
public final class GameAnimIds {
    public static final int com_ixtefen_gamecenter_popup_title_out = R.anim.com_ixtefen_gamecenter_popup_title_out;

    private GameAnimIds() {
    }
}
