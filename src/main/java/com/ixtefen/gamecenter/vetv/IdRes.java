/*
 * Re-exports view ids from R.id under identical names as static constants, so the VeTV views can
 * look up views through this holder. The private constructor keeps it from being instantiated.
 */
package com.ixtefen.gamecenter.vetv;

import com.ixtefen.gamecenter.R;

/** The view ids that the VeTV views read under this holder's name: the same values as R.id. */
public final class IdRes {
    /**
     * Each value is read from R when the class loads. Adding or renaming a layout id means adding
     * or renaming it here too, with the name kept equal to the R.id entry.
     */
    public static final int btn_channel = R.id.btn_channel;
    public static final int btn_close = R.id.btn_close;
    public static final int btn_date = R.id.btn_date;
    public static final int button_refresh = R.id.button_refresh;
    public static final int iv_thumbnail = R.id.iv_thumbnail;
    public static final int layout_container = R.id.layout_container;
    public static final int layout_loading = R.id.layout_loading;
    public static final int layout_tip = R.id.layout_tip;
    public static final int ll_content = R.id.ll_content;
    public static final int ll_main_layout = R.id.ll_main_layout;
    public static final int lv_channel = R.id.lv_channel;
    public static final int lv_content = R.id.lv_content;
    public static final int lv_schedule = R.id.lv_schedule;
    public static final int progress_bar = R.id.progress_bar;
    public static final int recent_video_header_view = R.id.recent_video_header_view;
    public static final int swipe_container = R.id.swipe_container;
    public static final int text_tip = R.id.text_tip;
    public static final int tv_message = R.id.tv_message;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_views = R.id.tv_views;
    public static final int viewPager = R.id.viewPager;
    public static final int webView = R.id.webView;

    private IdRes() {
    }
}
