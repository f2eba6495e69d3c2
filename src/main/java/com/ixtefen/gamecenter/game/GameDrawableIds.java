/*
 * Re-exports drawable ids from R.drawable under the drawables' own names, so game screens set
 * images through one class. It holds no state and cannot be instantiated. Every value is read from
 * R, so a removed or renamed drawable fails the build here rather than at run time.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The pictures of the game screens, under the names they use (R.drawable). */
public final class GameDrawableIds {
    public static final int com_ixtefen_gamecenter_image_placeholder_corner = R.drawable.com_ixtefen_gamecenter_image_placeholder_corner;
    /**
     * Unprefixed names share the R.drawable namespace with the com_ixtefen_gamecenter_ ones; each
     * constant still equals its R entry exactly.
     */
    public static final int tick_bluegreen = R.drawable.tick_bluegreen;
    public static final int icon_duplicateaccount_change = R.drawable.icon_duplicateaccount_change;
    public static final int icon_duplicateaccount_warning = R.drawable.icon_duplicateaccount_warning;
    public static final int loginlogo = R.drawable.loginlogo;
    /**
     * The plain and orange connect button backgrounds are separate drawables; changing a button's
     * look means setting the other id.
     */
    public static final int com_ixtefen_gamecenter_game_connect_btn_bg = R.drawable.com_ixtefen_gamecenter_game_connect_btn_bg;
    public static final int com_ixtefen_gamecenter_game_connect_btn_orange_bg = R.drawable.com_ixtefen_gamecenter_game_connect_btn_orange_bg;
    public static final int btn_installnormalblue = R.drawable.btn_installnormalblue;
    public static final int button_green_box_facebook_connect = R.drawable.button_green_box_facebook_connect;
    public static final int button_green_facebook_connect = R.drawable.button_green_facebook_connect;
    /**
     * The gold and gray cups are two separate drawables, each with its own id.
     */
    public static final int com_ixtefen_gamecenter_icon_achievement_cupgold = R.drawable.com_ixtefen_gamecenter_icon_achievement_cupgold;
    public static final int com_ixtefen_gamecenter_icon_achievement_cupgray = R.drawable.com_ixtefen_gamecenter_icon_achievement_cupgray;
    public static final int com_ixtefen_gamecenter_icon_broken_picture = R.drawable.com_ixtefen_gamecenter_icon_broken_picture;
    public static final int com_ixtefen_gamecenter_icon_coming_soon = R.drawable.com_ixtefen_gamecenter_icon_coming_soon;
    public static final int com_ixtefen_gamecenter_icon_download = R.drawable.com_ixtefen_gamecenter_icon_download;
    public static final int com_ixtefen_gamecenter_icon_like = R.drawable.com_ixtefen_gamecenter_icon_like;
    public static final int com_ixtefen_gamecenter_icon_like_selected = R.drawable.com_ixtefen_gamecenter_icon_like_selected;
    /**
     * image_placeholder here and image_placeholder_corner at the top are distinct drawables
     * despite the shared stem.
     */
    public static final int com_ixtefen_gamecenter_image_placeholder = R.drawable.com_ixtefen_gamecenter_image_placeholder;
    public static final int com_ixtefen_gamecenter_luckydraw_default = R.drawable.com_ixtefen_gamecenter_luckydraw_default;
    public static final int com_ixtefen_gamecenter_progress_loading = R.drawable.com_ixtefen_gamecenter_progress_loading;
    public static final int icon_warning_triangle_networkerror = R.drawable.icon_warning_triangle_networkerror;
    public static final int symbol_warning_orange = R.drawable.symbol_warning_orange;

    /**
     * Private, so the class only holds constants.
     */
    private GameDrawableIds() {
    }
}
