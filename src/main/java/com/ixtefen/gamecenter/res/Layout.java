/*
 * Copies one layout id from R.layout; LayoutRes holds the same id under the same name.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The layouts, under the name the loading view uses (R.layout). */
public final class Layout {
    public static final int com_ixtefen_gamecenter_operation_view = R.layout.com_ixtefen_gamecenter_operation_view;

    private Layout() {
    }
}
