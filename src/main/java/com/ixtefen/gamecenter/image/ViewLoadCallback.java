/*
 * Chooses how a loaded bitmap reaches a BBLocalImageView2, based on whether there is a bitmap, the
 * immediate flag, and whether the load was asked for during layout.
 */
package com.ixtefen.gamecenter.image;

import android.graphics.Bitmap;

/**
 * Shows a loaded image in its view: at once when it came from the cache (after the layout pass
 * when asked during one), through setImageBitmapOnLoad otherwise, and the error image when the
 * file could not be read.
 */
final class ViewLoadCallback implements LoadCallback {
    private final BBLocalImageView2 view;
    private final boolean fromLayout;

    ViewLoadCallback(BBLocalImageView2 view, boolean fromLayout) {
        this.view = view;
        this.fromLayout = fromLayout;
    }

    @Override
    public void onLoaded(ImageRequest request, boolean immediate) {
        final Bitmap bitmap = ((LocalImageRequest) request).getBitmap();
        // A null bitmap means the file could not be decoded; with no error resource, the view
        // keeps its current image.
        if (bitmap == null) {
            if (view.errorImageResId != 0) {
                view.setImageResource(view.errorImageResId);
            }
        } else if (!immediate) {
            // Bitmaps that come from a decode rather than the cache go through the view's own
            // setImageBitmapOnLoad.
            view.setImageBitmapOnLoad(bitmap);
        } else if (fromLayout) {
            // Posting defers the change until the current layout pass has ended.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(bitmap);
                }
            });
        } else {
            view.setImageBitmap(bitmap);
        }
    }
}
