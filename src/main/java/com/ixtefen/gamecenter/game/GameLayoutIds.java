/*
 * Re-exports layout resource ids from R.layout as static constants under the layouts' own names,
 * so game screens inflate their views through this one class. Each value is read from R, so
 * removing or renaming a layout fails the build here. The class has no state and cannot be
 * instantiated.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The layouts of the game screens, under the names they use (R.layout). */
public final class GameLayoutIds {
    /**
     * Not the same layout as com_ixtefen_gamecenter_game_connect_item further down; the names
     * differ by one word and inflate different view trees.
     */
    public static final int com_ixtefen_gamecenter_game_connection_item = R.layout.com_ixtefen_gamecenter_game_connection_item;
    public static final int com_ixtefen_gamecenter_game_connect_section = R.layout.com_ixtefen_gamecenter_game_connect_section;
    public static final int com_ixtefen_gamecenter_empty_view = R.layout.com_ixtefen_gamecenter_empty_view;
    public static final int com_ixtefen_gamecenter_button_facebook_connect = R.layout.com_ixtefen_gamecenter_button_facebook_connect;
    public static final int com_ixtefen_gamecenter_achievement_timeline_item = R.layout.com_ixtefen_gamecenter_achievement_timeline_item;
    public static final int com_ixtefen_gamecenter_achievements_detail_item = R.layout.com_ixtefen_gamecenter_achievements_detail_item;
    /**
     * achievements_detail_item, achievements_detail_view and achievements_view are three layouts.
     * Inflating the wrong one gives a different view tree, not an error, and lookups then return
     * null.
     */
    public static final int com_ixtefen_gamecenter_achievements_detail_view = R.layout.com_ixtefen_gamecenter_achievements_detail_view;
    public static final int com_ixtefen_gamecenter_achievements_view = R.layout.com_ixtefen_gamecenter_achievements_view;
    public static final int com_ixtefen_gamecenter_category_home_view = R.layout.com_ixtefen_gamecenter_category_home_view;
    public static final int com_ixtefen_gamecenter_discover_base_view = R.layout.com_ixtefen_gamecenter_discover_base_view;
    public static final int com_ixtefen_gamecenter_discover_collection_view = R.layout.com_ixtefen_gamecenter_discover_collection_view;
    public static final int com_ixtefen_gamecenter_discover_gallery_view = R.layout.com_ixtefen_gamecenter_discover_gallery_view;
    public static final int com_ixtefen_gamecenter_discover_image_detail = R.layout.com_ixtefen_gamecenter_discover_image_detail;
    public static final int com_ixtefen_gamecenter_download_widget = R.layout.com_ixtefen_gamecenter_download_widget;
    public static final int com_ixtefen_gamecenter_gallery_comment_header_view = R.layout.com_ixtefen_gamecenter_gallery_comment_header_view;
    public static final int com_ixtefen_gamecenter_gallery_grid_item_view = R.layout.com_ixtefen_gamecenter_gallery_grid_item_view;
    public static final int com_ixtefen_gamecenter_game_connect_item = R.layout.com_ixtefen_gamecenter_game_connect_item;
    /**
     * game_detail and game_detail_view are separate layouts with nearly equal names, so choose by
     * the exact constant.
     */
    public static final int com_ixtefen_gamecenter_game_detail = R.layout.com_ixtefen_gamecenter_game_detail;
    public static final int com_ixtefen_gamecenter_game_detail_view = R.layout.com_ixtefen_gamecenter_game_detail_view;
    public static final int com_ixtefen_gamecenter_game_guide_view = R.layout.com_ixtefen_gamecenter_game_guide_view;
    public static final int com_ixtefen_gamecenter_game_ranking_item = R.layout.com_ixtefen_gamecenter_game_ranking_item;
    public static final int com_ixtefen_gamecenter_game_ranking_view = R.layout.com_ixtefen_gamecenter_game_ranking_view;
    /**
     * The _dark constants are layouts of their own, so light or dark is chosen by which id is
     * inflated. Code that binds either one must find every view it looks up in both.
     */
    public static final int com_ixtefen_gamecenter_lucky_draw_history = R.layout.com_ixtefen_gamecenter_lucky_draw_history;
    public static final int com_ixtefen_gamecenter_lucky_draw_history_dark = R.layout.com_ixtefen_gamecenter_lucky_draw_history_dark;
    public static final int com_ixtefen_gamecenter_lucky_draw_history_item = R.layout.com_ixtefen_gamecenter_lucky_draw_history_item;
    public static final int com_ixtefen_gamecenter_lucky_draw_history_item_dark = R.layout.com_ixtefen_gamecenter_lucky_draw_history_item_dark;
    public static final int com_ixtefen_gamecenter_lucky_draw_item = R.layout.com_ixtefen_gamecenter_lucky_draw_item;
    /**
     * payment, payment_card and payment_pin are three distinct layouts with their own names, not
     * variants Android picks by configuration.
     */
    public static final int com_ixtefen_gamecenter_payment = R.layout.com_ixtefen_gamecenter_payment;
    public static final int com_ixtefen_gamecenter_payment_card = R.layout.com_ixtefen_gamecenter_payment_card;
    public static final int com_ixtefen_gamecenter_payment_channel_item = R.layout.com_ixtefen_gamecenter_payment_channel_item;
    public static final int com_ixtefen_gamecenter_payment_pin = R.layout.com_ixtefen_gamecenter_payment_pin;
    public static final int com_ixtefen_gamecenter_view_achievement_trophy = R.layout.com_ixtefen_gamecenter_view_achievement_trophy;
    public static final int com_ixtefen_gamecenter_view_achievements_timeline = R.layout.com_ixtefen_gamecenter_view_achievements_timeline;

    /**
     * Private, so no instance can be made.
     */
    private GameLayoutIds() {
    }
}
