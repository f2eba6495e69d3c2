/*
 * Posted once pictures are read: it always dismisses the loading indicator, and it fills the
 * album's items only while the list view still exists.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

/**
 * Once the pictures are read, shows the album's images.
 */
final class AlbumLoadRunnable implements Runnable {
    private final BBGalleryAlbumBaseView view;

    AlbumLoadRunnable(BBGalleryAlbumBaseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.dismissLoading();
        if (view.listView != null) {
            view.initItems();
        }
    }
}
