package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The view ids that the code reads under this holder's name: the same values as R.id. */
public final class IdRes {
    public static final int action_close = R.id.action_close;
    public static final int btn_refresh = R.id.btn_refresh;
    public static final int comment_bar = R.id.comment_bar;
    public static final int error_layout = R.id.error_layout;
    public static final int nonVideoLayout = R.id.nonVideoLayout;
    public static final int videoLayout = R.id.videoLayout;
    public static final int video_enabled_webview = R.id.video_enabled_webview;

    private IdRes() {
    }
}
