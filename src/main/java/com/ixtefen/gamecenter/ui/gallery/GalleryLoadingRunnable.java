/*
 * Decodes an image file into a square bitmap for a gallery cell, sized from the view's current
 * width but never below the grid's image cell size.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.graphics.Bitmap;

import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gamecenter.image.LoadingRunnable;
import com.ixtefen.gamecenter.ui.gallery.base.GalleryLayout;

/**
 * Decodes a gallery thumbnail: the picture file sampled down to about the cell's size.
 */
final class GalleryLoadingRunnable extends LoadingRunnable {
    private final BBGalleryImageView view;
    GalleryLoadingRunnable(BBGalleryImageView view, String path) {
        this.view = view;
    }

    @Override
    protected Bitmap load(String imageId) {
        // The larger of the two wins, so a view not laid out yet (width 0) still asks for
        // IMAGE_ITEM_SIZE, e.g. 360 on a 1080-pixel-wide screen after GalleryLayout.init.
        int size = Math.max(view.getWidth(), GalleryLayout.IMAGE_ITEM_SIZE);
        return ImageLoader.decode(imageId, size, size);
    }
}
