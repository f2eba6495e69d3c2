/*
 * Non-instantiable holder that copies two layout resource ids from R.layout into constants of the
 * same names.
 */
package com.ixtefen.gamecenter.fo3;

/** The layouts that the FO3 screens read under this holder's name: the same values as R.layout. */
public final class Layouts {
    public static final int com_ixtefen_gamecenter_fifa_arrow = R.layout.com_ixtefen_gamecenter_fifa_arrow;
    public static final int com_ixtefen_gamecenter_fo3_advanced_search = R.layout.com_ixtefen_gamecenter_fo3_advanced_search;

    private Layouts() {
    }
}
