package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The view ids of the game screens, under the names they use (R.id). */
public final class GameIdIds {
    public static final int com_ixtefen_gamecenter_game_connect_icon = R.id.com_ixtefen_gamecenter_game_connect_icon;
    public static final int com_ixtefen_gamecenter_game_connect_name = R.id.com_ixtefen_gamecenter_game_connect_name;
    public static final int com_ixtefen_gamecenter_game_connect_btn = R.id.com_ixtefen_gamecenter_game_connect_btn;
    public static final int com_ixtefen_gamecenter_game_connect_tick = R.id.com_ixtefen_gamecenter_game_connect_tick;
    public static final int com_ixtefen_gamecenter_game_connect_other_profile = R.id.com_ixtefen_gamecenter_game_connect_other_profile;
    public static final int com_ixtefen_gamecenter_game_connect_other_profile_avatar = R.id.com_ixtefen_gamecenter_game_connect_other_profile_avatar;
    public static final int com_ixtefen_gamecenter_game_connect_other_profile_name = R.id.com_ixtefen_gamecenter_game_connect_other_profile_name;
    public static final int com_ixtefen_gamecenter_connect_btn = R.id.com_ixtefen_gamecenter_connect_btn;
    public static final int com_ixtefen_gamecenter_connect_tag = R.id.com_ixtefen_gamecenter_connect_tag;
    public static final int text_title = R.id.text_title;
    public static final int text_desc = R.id.text_desc;
    public static final int image_logo = R.id.image_logo;

    private GameIdIds() {
    }
}
