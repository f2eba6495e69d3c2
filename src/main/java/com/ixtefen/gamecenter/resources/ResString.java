/*
 * Exposes the discover label string id from R.string through a holder class with a private
 * constructor.
 */
package com.ixtefen.gamecenter.resources;

import com.ixtefen.gamecenter.R;

/** The strings that the code reads under this holder's name: the same values as R.string. */
public final class ResString {
    public static final int com_ixtefen_gamecenter_label_discover = R.string.com_ixtefen_gamecenter_label_discover;

    private ResString() {
    }
}
