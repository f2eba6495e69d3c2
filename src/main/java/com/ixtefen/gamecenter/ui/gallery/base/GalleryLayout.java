/*
 * Fixes the grid's per-row counts and computes square cell sizes from the screen width. The sizes
 * stay 0 until init runs and must be computed again if the width changes.
 */
package com.ixtefen.gamecenter.ui.gallery.base;

import com.ixtefen.gamecenter.app.ScreenInfo;

/**
 * The picker's grid: albums two to a row, images three to a row, square cells across the screen.
 */
public final class GalleryLayout {
    public static final int ALBUM_COUNT = 2;
    public static final int IMAGE_COUNT = 3;
    public static int ALBUM_ITEM_SIZE;
    public static int IMAGE_ITEM_SIZE;

    private GalleryLayout() {
    }

    /** Readies a reused row for new cells: all cells shown again, their pending loads cancelled. */
    public static void recycle(BBGalleryBaseItemRowView row) {
        row.updateChildren();
    }

    /** Sizes the cells for the screen's current width. */
    public static void init() {
        ALBUM_ITEM_SIZE = ScreenInfo.screenWidth / ALBUM_COUNT;
        // Integer division: a 1080-pixel width gives 540 for albums and 360 for images, and 1081
        // gives the same, dropping the spare pixel.
        IMAGE_ITEM_SIZE = ScreenInfo.screenWidth / IMAGE_COUNT;
    }
}
