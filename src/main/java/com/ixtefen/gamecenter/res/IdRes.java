/*
 * Copies view ids from R.id into constants with the same names, for lookups such as findViewById.
 * The two fields above the constructor and the twelve below it are alike, since declaration order
 * does not change the values. A view must carry the matching id in its layout, or a lookup by one
 * of these ids returns null.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** Resource ids under the holder name that the code reads: the same values as R. */
public final class IdRes {
    public static final int com_ixtefen_gamecenter_loading_image = R.id.com_ixtefen_gamecenter_loading_image;
    public static final int nameID = R.id.nameID;

    private IdRes() {
    }
    public static final int action_close = R.id.action_close;
    public static final int btn_refresh = R.id.btn_refresh;
    public static final int comment_bar = R.id.comment_bar;
    public static final int error_layout = R.id.error_layout;
    public static final int nonVideoLayout = R.id.nonVideoLayout;
    public static final int videoLayout = R.id.videoLayout;
    public static final int video_enabled_webview = R.id.video_enabled_webview;
    public static final int toolbar = R.id.toolbar;
    public static final int video_frame = R.id.video_frame;
    public static final int surface_view = R.id.surface_view;
    public static final int fit_system_ui_layout = R.id.fit_system_ui_layout;
    public static final int control_anchor = R.id.control_anchor;
}
