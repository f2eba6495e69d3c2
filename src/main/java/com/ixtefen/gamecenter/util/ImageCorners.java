/*
 * Three units, which is 6 dp; at a density of 2, unit is 4 px, so the radius is 12 px.
 */
package com.ixtefen.gamecenter.util;

/**
 * The corner radius of the chat's image previews, in pixels.
 */
public final class ImageCorners {
    public static final int radius = Dimens.unit * 3;

    private ImageCorners() {
    }
}
