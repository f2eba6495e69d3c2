/*
 * Non-instantiable holder that copies two dimension resource ids from R.dimen into constants of
 * the same names, so screens can refer to them through this class.
 */
package com.ixtefen.gamecenter.fo3;

/** The dimensions that the FO3 screens read under this holder's name: the same values as R.dimen. */
public final class Dimens {
    public static final int com_ixtefen_gamecenter_section_header_height = R.dimen.com_ixtefen_gamecenter_section_header_height;
    public static final int com_ixtefen_gamecenter_section_horizontal_margin = R.dimen.com_ixtefen_gamecenter_section_horizontal_margin;

    private Dimens() {
    }
}
