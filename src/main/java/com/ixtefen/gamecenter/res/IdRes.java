package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The view ids, under the name the widgets use (R.id). */
public final class IdRes {
    public static final int com_ixtefen_gamecenter_loading_image = R.id.com_ixtefen_gamecenter_loading_image;
    public static final int nameID = R.id.nameID;

    private IdRes() {
    }
}
