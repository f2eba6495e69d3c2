/*
 * Reacts to an album event by opening the album screen with the album and the gallery view's
 * displayMode and pickerOptions. Other data, or a view no longer attached to an activity, is
 * ignored.
 */
package com.ixtefen.gamecenter.ui.gallery;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.gallery.album.BBGalleryAlbumActivity;
import com.ixtefen.gamecenter.ui.gallery.model.AlbumInfo;

/**
 * An album tapped in the list opens its images, in the picker's mode and with its options.
 */
final class AlbumSelectListener implements EventListener {
    private final BBGalleryView view;

    AlbumSelectListener(BBGalleryView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        if (data instanceof AlbumInfo && view.getActivity() != null) {
            BBGalleryAlbumActivity.start(view.getActivity(), (AlbumInfo) data, view.displayMode, view.pickerOptions);
        }
    }
}
