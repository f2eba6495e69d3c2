/*
 * Non-instantiable holder that copies one integer resource id from R.integer into a constant of
 * the same name.
 */
package com.ixtefen.gamecenter.fo3;

/** The integers that the FO3 screens read under this holder's name: the same values as R.integer. */
public final class Integers {
    public static final int com_ixtefen_gamecenter_fifa_season_column_count = R.integer.com_ixtefen_gamecenter_fifa_season_column_count;

    private Integers() {
    }
}
