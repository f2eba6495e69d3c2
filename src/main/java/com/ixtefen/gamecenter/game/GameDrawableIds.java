package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The pictures of the game screens, under the names they use (R.drawable). */
public final class GameDrawableIds {
    public static final int com_ixtefen_gamecenter_image_placeholder_corner = R.drawable.com_ixtefen_gamecenter_image_placeholder_corner;
    public static final int tick_bluegreen = R.drawable.tick_bluegreen;
    public static final int icon_duplicateaccount_change = R.drawable.icon_duplicateaccount_change;
    public static final int icon_duplicateaccount_warning = R.drawable.icon_duplicateaccount_warning;
    public static final int loginlogo = R.drawable.loginlogo;
    public static final int com_ixtefen_gamecenter_game_connect_btn_bg = R.drawable.com_ixtefen_gamecenter_game_connect_btn_bg;
    public static final int com_ixtefen_gamecenter_game_connect_btn_orange_bg = R.drawable.com_ixtefen_gamecenter_game_connect_btn_orange_bg;

    private GameDrawableIds() {
    }
}
