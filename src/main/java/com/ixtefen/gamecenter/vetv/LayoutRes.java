/*
 * Re-exports layout ids from R.layout under identical names for the VeTV views. Each value is
 * copied when the class loads, so a layout added or renamed in resources must be mirrored here.
 */
package com.ixtefen.gamecenter.vetv;

import com.ixtefen.gamecenter.R;

/** The layouts that the VeTV views read under this holder's name: the same values as R.layout. */
public final class LayoutRes {
    public static final int com_ixtefen_gamecenter_vetv_base_view = R.layout.com_ixtefen_gamecenter_vetv_base_view;
    public static final int com_ixtefen_gamecenter_vetv_video_item = R.layout.com_ixtefen_gamecenter_vetv_video_item;
    public static final int dialog_selection = R.layout.dialog_selection;
    public static final int fragment_live_stream = R.layout.fragment_live_stream;
    public static final int fragment_schedule = R.layout.fragment_schedule;
    public static final int fragment_what_to_view = R.layout.fragment_what_to_view;
    public static final int item_listview_footer = R.layout.item_listview_footer;
    public static final int view_banner = R.layout.view_banner;

    private LayoutRes() {
    }
}
