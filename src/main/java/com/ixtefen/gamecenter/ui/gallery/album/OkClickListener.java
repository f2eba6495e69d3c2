/*
 * On OK, passes the multiple-select view to its static returnSelectedImages, which returns the
 * current selection.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.View;

/**
 * OK returns the selected images to the picker.
 */
final class OkClickListener implements View.OnClickListener {
    private final BBGalleryAlbumMultipleSelectView view;

    OkClickListener(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BBGalleryAlbumMultipleSelectView.returnSelectedImages(view);
    }
}
