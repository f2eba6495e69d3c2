/*
 * Copies three layout ids from R.layout into constants with the same names for inflation; the
 * operation view id equals the one in Layout, so either holder gives the same layout.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The layouts that the code reads under this holder's name: the same values as R.layout. */
public final class LayoutRes {
    public static final int com_ixtefen_gamecenter_operation_view = R.layout.com_ixtefen_gamecenter_operation_view;
    public static final int com_ixtefen_gamecenter_remote_webview = R.layout.com_ixtefen_gamecenter_remote_webview;

    private LayoutRes() {
    }
    public static final int com_ixtefen_gamecenter_activity_video_player = R.layout.com_ixtefen_gamecenter_activity_video_player;
}
