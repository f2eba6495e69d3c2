package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The layouts of the game screens, under the names they use (R.layout). */
public final class GameLayoutIds {
    public static final int com_ixtefen_gamecenter_game_connection_item = R.layout.com_ixtefen_gamecenter_game_connection_item;
    public static final int com_ixtefen_gamecenter_game_connect_section = R.layout.com_ixtefen_gamecenter_game_connect_section;
    public static final int com_ixtefen_gamecenter_empty_view = R.layout.com_ixtefen_gamecenter_empty_view;
    public static final int com_ixtefen_gamecenter_button_facebook_connect = R.layout.com_ixtefen_gamecenter_button_facebook_connect;

    private GameLayoutIds() {
    }
}
