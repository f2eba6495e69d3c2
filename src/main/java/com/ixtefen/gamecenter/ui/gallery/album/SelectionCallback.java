/*
 * Adds an image chosen through the selector to the multiple selection, then returns the whole
 * selection with earlier picks included.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import com.ixtefen.gamecenter.buddies.helper.ImageSelector;

/**
 * An image selected through the multiple selection's selector joins the selection, which goes
 * back to the picker.
 */
final class SelectionCallback implements ImageSelector.Callback {
    private final BBGalleryAlbumMultipleSelectView view;

    SelectionCallback(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onImageSelected(String path) {
        // The contains check keeps a path that is already selected from being listed twice.
        if (!view.selectedImages.contains(path)) {
            view.selectedImages.add(path);
        }
        BBGalleryAlbumMultipleSelectView.returnSelectedImages(view);
    }
}
