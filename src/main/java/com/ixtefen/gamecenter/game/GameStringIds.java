/*
 * Gives the game screens' text resources short static names: each constant holds the same id as
 * the R.string field it copies, read once when the class is first loaded. Screens can pass these
 * ids to the usual Android text calls, such as getString or setText, instead of reaching into R
 * directly, so the two lists have to be kept in step by hand.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The texts of the game screens, under the names they use (R.string). */
public final class GameStringIds {
    /**
     * Each field copies only the id, not the text; the text is looked up from the app's resources
     * when it is used, so it follows the device language. A string added to the resources cannot
     * be reached here until a matching field is added.
     */
    public static final int com_ixtefen_gamecenter_label_no_game_to_connect = R.string.com_ixtefen_gamecenter_label_no_game_to_connect;
    public static final int com_ixtefen_gamecenter_bt_proceed = R.string.com_ixtefen_gamecenter_bt_proceed;
    public static final int com_ixtefen_gamecenter_label_achievement_progress = R.string.com_ixtefen_gamecenter_label_achievement_progress;
    public static final int com_ixtefen_gamecenter_label_cancel = R.string.com_ixtefen_gamecenter_label_cancel;
    public static final int com_ixtefen_gamecenter_label_card_number = R.string.com_ixtefen_gamecenter_label_card_number;
    public static final int com_ixtefen_gamecenter_label_card_required = R.string.com_ixtefen_gamecenter_label_card_required;
    public static final int com_ixtefen_gamecenter_label_coming_soon = R.string.com_ixtefen_gamecenter_label_coming_soon;
    public static final int com_ixtefen_gamecenter_label_comment = R.string.com_ixtefen_gamecenter_label_comment;
    public static final int com_ixtefen_gamecenter_label_discover_network_error = R.string.com_ixtefen_gamecenter_label_discover_network_error;
    public static final int com_ixtefen_gamecenter_label_download_paused = R.string.com_ixtefen_gamecenter_label_download_paused;
    public static final int com_ixtefen_gamecenter_label_download_pending = R.string.com_ixtefen_gamecenter_label_download_pending;
    public static final int com_ixtefen_gamecenter_label_like = R.string.com_ixtefen_gamecenter_label_like;
    public static final int com_ixtefen_gamecenter_label_no_achievement = R.string.com_ixtefen_gamecenter_label_no_achievement;
    public static final int com_ixtefen_gamecenter_label_payment = R.string.com_ixtefen_gamecenter_label_payment;
    public static final int com_ixtefen_gamecenter_label_pin_required = R.string.com_ixtefen_gamecenter_label_pin_required;
    public static final int com_ixtefen_gamecenter_label_redeemed = R.string.com_ixtefen_gamecenter_label_redeemed;
    public static final int com_ixtefen_gamecenter_label_topup_done = R.string.com_ixtefen_gamecenter_label_topup_done;
    public static final int com_ixtefen_gamecenter_label_topup_unpaid = R.string.com_ixtefen_gamecenter_label_topup_unpaid;
    public static final int com_ixtefen_gamecenter_label_update = R.string.com_ixtefen_gamecenter_label_update;
    public static final int com_ixtefen_gamecenter_label_wifi_download_tips = R.string.com_ixtefen_gamecenter_label_wifi_download_tips;
    public static final int com_ixtefen_gamecenter_network_error = R.string.com_ixtefen_gamecenter_network_error;
    public static final int com_ixtefen_gamecenter_title_achievements = R.string.com_ixtefen_gamecenter_title_achievements;
    public static final int com_ixtefen_gamecenter_toast_download_fail = R.string.com_ixtefen_gamecenter_toast_download_fail;
    /**
     * The remaining ids keep their short resource names unchanged; a field's name always matches
     * the R.string field it reads.
     */
    public static final int gg_bt_install = R.string.gg_bt_install;
    public static final int gg_bt_open = R.string.gg_bt_open;
    public static final int gg_label_detail = R.string.gg_label_detail;
    public static final int gg_label_rank = R.string.gg_label_rank;
    public static final int gg_title_game_details = R.string.gg_title_game_details;

    /**
     * A private constructor stops instances; the class only holds constants read through its
     * static fields.
     */
    private GameStringIds() {
    }
}
