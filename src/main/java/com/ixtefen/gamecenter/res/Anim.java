/*
 * Copies a single R.anim id into a constant, read once when this class is initialized.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The animation resources, under the name the loading view uses (R.anim). */
public final class Anim {
    public static final int com_ixtefen_gamecenter_progress_anim = R.anim.com_ixtefen_gamecenter_progress_anim;

    private Anim() {
    }
}
