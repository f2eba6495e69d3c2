/*
 * Stores the chosen path on the single-select view, then calls its static return, which takes only
 * the view, so the path has to be set first.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import com.ixtefen.gamecenter.buddies.helper.ImageSelector;

/**
 * The image picked (and cropped, when asked) goes back to the picker.
 */
final class SingleSelectionCallback implements ImageSelector.Callback {
    private final BBGalleryAlbumSingleSelectView view;

    SingleSelectionCallback(BBGalleryAlbumSingleSelectView view) {
        this.view = view;
    }

    @Override
    public void onImageSelected(String path) {
        view.selectedImage = path;
        BBGalleryAlbumSingleSelectView.returnSelectedImage(view);
    }
}
