/*
 * Holds one colour id, copied from R.color under the same name; the class is never instantiated.
 */
package com.ixtefen.gamecenter.vetv;

import com.ixtefen.gamecenter.R;

/** The colours that the VeTV views read under this holder's name: the same values as R.color. */
public final class ColorRes {
    public static final int com_ixtefen_gamecenter_default_red = R.color.com_ixtefen_gamecenter_default_red;

    private ColorRes() {
    }
}
