/*
 * Exposes the GGValidatorView attribute index array from R.styleable under a public name.
 */
package com.ixtefen.gamecenter;

/** The styleable of the validator field (R.styleable), read by index. */
public final class StyleableRes {
    public static final int[] GGValidatorView = R.styleable.GGValidatorView;

    private StyleableRes() {
    }
}
