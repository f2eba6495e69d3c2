/*
 * Forwards a tap on the previewed image to the multiple-select view's toggleActionBar.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.View;

/**
 * A tap on the previewed image shows or hides the action bar.
 */
final class ImageTapListener implements View.OnClickListener {
    private final BBGalleryAlbumMultipleSelectView view;

    ImageTapListener(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggleActionBar();
    }
}
