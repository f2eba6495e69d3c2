package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The texts of the game screens, under the names they use (R.string). */
public final class GameStringIds {
    public static final int com_ixtefen_gamecenter_label_no_game_to_connect = R.string.com_ixtefen_gamecenter_label_no_game_to_connect;

    private GameStringIds() {
    }
}
