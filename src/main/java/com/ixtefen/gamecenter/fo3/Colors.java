/*
 * Non-instantiable holder that copies one colour resource id from R.color into a constant of the
 * same name.
 */
package com.ixtefen.gamecenter.fo3;

/** The colours that the FO3 screens read under this holder's name: the same values as R.color. */
public final class Colors {
    public static final int com_ixtefen_gamecenter_default_red = R.color.com_ixtefen_gamecenter_default_red;

    private Colors() {
    }
}
