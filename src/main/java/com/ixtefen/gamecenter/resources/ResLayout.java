/*
 * Exposes the tab header layout id from R.layout through a holder class with a private
 * constructor.
 */
package com.ixtefen.gamecenter.resources;

import com.ixtefen.gamecenter.R;

/** The layouts that the code reads under this holder's name: the same values as R.layout. */
public final class ResLayout {
    public static final int com_ixtefen_gamecenter_tab_header = R.layout.com_ixtefen_gamecenter_tab_header;

    private ResLayout() {
    }
}
