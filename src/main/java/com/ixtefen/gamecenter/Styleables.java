/*
 * Exposes the ShaderImageView attribute index array from R.styleable under a public name.
 */
package com.ixtefen.gamecenter;

/** The styleable of the masked image views (R.styleable), read by index. */
public final class Styleables {
    public static final int[] ShaderImageView = R.styleable.ShaderImageView;

    private Styleables() {
    }
}
