/*
 * Runs after the albums are read: the loading indicator goes away, then a new album source built
 * from GalleryImageLoader's albums replaces the old one and binds to the list.
 */
package com.ixtefen.gamecenter.ui.gallery;

/**
 * Once the device's albums are read, shows them in the picker's list.
 */
final class LoadImagesRunnable implements Runnable {
    private final BBGalleryView view;

    LoadImagesRunnable(BBGalleryView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Dismissed before the list check, so the indicator clears even when the list view is
        // already gone.
        view.dismissLoading();
        if (view.listView == null) {
            return;
        }
        // The old source is released before it is replaced, so it no longer drives the list.
        if (view.handler != null) {
            view.handler.release();
        }
        view.handler = new GalleryAlbumSource(GalleryImageLoader.getInstance().getAlbums());
        view.handler.bind(view.listView, view);
    }
}
