/*
 * Aliases vdo_ic_element and vdo_ic_element2, each equal to its R.drawable entry once the class
 * has loaded.
 */
package com.ixtefen.android.gm.libcomment;

/** The drawables that the code reads under this holder's name: the same values as R.drawable. */
public final class ResDrawable {
    public static final int vdo_ic_element = R.drawable.vdo_ic_element;
    public static final int vdo_ic_element2 = R.drawable.vdo_ic_element2;

    private ResDrawable() {
    }
}
