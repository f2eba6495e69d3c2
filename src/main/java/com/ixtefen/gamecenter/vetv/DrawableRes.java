/*
 * Holds one drawable id, copied from R.drawable under the same name; the class is never
 * instantiated.
 */
package com.ixtefen.gamecenter.vetv;

import com.ixtefen.gamecenter.R;

/** The drawables that the VeTV views read under this holder's name: the same values as R.drawable. */
public final class DrawableRes {
    public static final int icon_warning_triangle_networkerror = R.drawable.icon_warning_triangle_networkerror;

    private DrawableRes() {
    }
}
