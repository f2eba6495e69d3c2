/*
 * Collects view ids from R.id as static constants named exactly like the ids, so game screens look
 * up their views through this one class. It has no state and cannot be instantiated. Each value is
 * read from R, so a renamed or removed id in the layouts fails the build here rather than at run
 * time.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The view ids of the game screens, under the names they use (R.id). */
public final class GameIdIds {
    /**
     * An id is unique per name, not per layout. When many list rows carry the same id, each lookup
     * must start from that row's own view, because findViewById returns the first match in the
     * tree it searches.
     */
    public static final int com_ixtefen_gamecenter_game_connect_icon = R.id.com_ixtefen_gamecenter_game_connect_icon;
    public static final int com_ixtefen_gamecenter_game_connect_name = R.id.com_ixtefen_gamecenter_game_connect_name;
    public static final int com_ixtefen_gamecenter_game_connect_btn = R.id.com_ixtefen_gamecenter_game_connect_btn;
    public static final int com_ixtefen_gamecenter_game_connect_tick = R.id.com_ixtefen_gamecenter_game_connect_tick;
    public static final int com_ixtefen_gamecenter_game_connect_other_profile = R.id.com_ixtefen_gamecenter_game_connect_other_profile;
    public static final int com_ixtefen_gamecenter_game_connect_other_profile_avatar = R.id.com_ixtefen_gamecenter_game_connect_other_profile_avatar;
    public static final int com_ixtefen_gamecenter_game_connect_other_profile_name = R.id.com_ixtefen_gamecenter_game_connect_other_profile_name;
    /**
     * Differs from com_ixtefen_gamecenter_game_connect_btn above by one word and is a different
     * id; a lookup by the wrong one returns null instead of failing.
     */
    public static final int com_ixtefen_gamecenter_connect_btn = R.id.com_ixtefen_gamecenter_connect_btn;
    public static final int com_ixtefen_gamecenter_connect_tag = R.id.com_ixtefen_gamecenter_connect_tag;
    /**
     * Unprefixed ids share the one R.id namespace with the prefixed ones, so every layout
     * declaring text_title uses this same value.
     */
    public static final int text_title = R.id.text_title;
    public static final int text_desc = R.id.text_desc;
    public static final int image_logo = R.id.image_logo;
    public static final int action_share = R.id.action_share;
    public static final int btn_download = R.id.btn_download;
    public static final int btn_next = R.id.btn_next;
    public static final int btn_redeem = R.id.btn_redeem;
    /**
     * button_refresh and com_ixtefen_gamecenter_payment_btn_refresh are two distinct ids; code
     * handling a refresh tap must look up the one its layout declares.
     */
    public static final int button_refresh = R.id.button_refresh;
    public static final int com_ixtefen_gamecenter_game_connect_status = R.id.com_ixtefen_gamecenter_game_connect_status;
    public static final int com_ixtefen_gamecenter_iv_bg = R.id.com_ixtefen_gamecenter_iv_bg;
    public static final int com_ixtefen_gamecenter_iv_icon = R.id.com_ixtefen_gamecenter_iv_icon;
    public static final int com_ixtefen_gamecenter_iv_logo = R.id.com_ixtefen_gamecenter_iv_logo;
    public static final int com_ixtefen_gamecenter_iv_trophy = R.id.com_ixtefen_gamecenter_iv_trophy;
    public static final int com_ixtefen_gamecenter_payment_btn_refresh = R.id.com_ixtefen_gamecenter_payment_btn_refresh;
    public static final int com_ixtefen_gamecenter_scroll_view = R.id.com_ixtefen_gamecenter_scroll_view;
    public static final int com_ixtefen_gamecenter_trophy_left_hand = R.id.com_ixtefen_gamecenter_trophy_left_hand;
    public static final int com_ixtefen_gamecenter_trophy_right_hand = R.id.com_ixtefen_gamecenter_trophy_right_hand;
    public static final int com_ixtefen_gamecenter_trophy_wrapper = R.id.com_ixtefen_gamecenter_trophy_wrapper;
    public static final int com_ixtefen_gamecenter_tv_details = R.id.com_ixtefen_gamecenter_tv_details;
    public static final int com_ixtefen_gamecenter_tv_payment_shell = R.id.com_ixtefen_gamecenter_tv_payment_shell;
    public static final int com_ixtefen_gamecenter_tv_trophy_caption = R.id.com_ixtefen_gamecenter_tv_trophy_caption;
    public static final int comment_bar = R.id.comment_bar;
    public static final int comment_header = R.id.comment_header;
    public static final int cover = R.id.cover;
    public static final int download = R.id.download;
    /**
     * edit_card and edit_pin are different ids, so each input can be found on its own even when
     * both sit in one layout.
     */
    public static final int edit_card = R.id.edit_card;
    public static final int edit_pin = R.id.edit_pin;
    public static final int emptyview = R.id.emptyview;
    public static final int game_description = R.id.game_description;
    public static final int game_guide = R.id.game_guide;
    public static final int game_icon = R.id.game_icon;
    public static final int game_screens = R.id.game_screens;
    public static final int image = R.id.image;
    public static final int img_icon = R.id.img_icon;
    public static final int iv_tick = R.id.iv_tick;
    public static final int layout_container = R.id.layout_container;
    public static final int layout_content = R.id.layout_content;
    /**
     * layout_loading, layout_tip and layout_content are separate ids, so a screen can show one of
     * them and hide the others by id.
     */
    public static final int layout_loading = R.id.layout_loading;
    public static final int layout_tip = R.id.layout_tip;
    public static final int like_container = R.id.like_container;
    public static final int list_history = R.id.list_history;
    public static final int list_payment = R.id.list_payment;
    public static final int list_ranking = R.id.list_ranking;
    /**
     * progress and text_progress are distinct ids despite the shared word; a lookup by one never
     * returns the other's view.
     */
    public static final int progress = R.id.progress;
    public static final int recycler_view = R.id.recycler_view;
    public static final int swipelayout = R.id.swipelayout;
    public static final int tab_game = R.id.tab_game;
    public static final int text_achievement = R.id.text_achievement;
    public static final int text_comment = R.id.text_comment;
    public static final int text_empty = R.id.text_empty;
    public static final int text_info = R.id.text_info;
    public static final int text_like = R.id.text_like;
    public static final int text_name = R.id.text_name;
    public static final int text_progress = R.id.text_progress;
    public static final int text_rank = R.id.text_rank;
    public static final int text_result = R.id.text_result;
    public static final int text_reward = R.id.text_reward;
    public static final int text_score = R.id.text_score;
    public static final int text_time = R.id.text_time;
    public static final int text_tip = R.id.text_tip;
    public static final int title = R.id.title;
    /**
     * trophy differs from com_ixtefen_gamecenter_iv_trophy and the com_ixtefen_gamecenter_trophy_
     * ids; similar names are still distinct values.
     */
    public static final int trophy = R.id.trophy;

    /**
     * Private, so the class only serves as a holder of these constants.
     */
    private GameIdIds() {
    }
}
