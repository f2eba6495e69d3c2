/*
 * Re-exports string ids from R.string under identical names for the VeTV views; the holder is
 * never instantiated.
 */
package com.ixtefen.gamecenter.vetv;

import com.ixtefen.gamecenter.R;

/** The strings that the VeTV views read under this holder's name: the same values as R.string. */
public final class StringRes {
    /**
     * Each constant is copied from R when the class loads. A string added or renamed in resources
     * needs a matching line here with the same name before code reading it through StringRes
     * compiles.
     */
    public static final int com_ixtefen_gamecenter_label_discover_network_error = R.string.com_ixtefen_gamecenter_label_discover_network_error;
    public static final int dialog_list_channel = R.string.dialog_list_channel;
    public static final int dialog_list_date = R.string.dialog_list_date;
    public static final int dialog_list_live_channel = R.string.dialog_list_live_channel;
    public static final int msg_error = R.string.msg_error;
    public static final int msg_error_no_schedule = R.string.msg_error_no_schedule;
    public static final int msg_error_no_stream = R.string.msg_error_no_stream;
    public static final int msg_get_data = R.string.msg_get_data;
    public static final int schedule_live = R.string.schedule_live;
    public static final int schedule_select_channel = R.string.schedule_select_channel;
    public static final int schedule_select_channel_all = R.string.schedule_select_channel_all;

    private StringRes() {
    }
}
