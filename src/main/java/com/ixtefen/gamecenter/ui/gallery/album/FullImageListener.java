/*
 * Relays an image-tap event from the bus to the album view's onImageClick, ignoring anything that
 * isn't a FullImageEvent or has no image path.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;

/**
 * A tapped image cell: the album view picks it (single selection) or previews it (multiple).
 */
final class FullImageListener implements EventListener {
    private final BBGalleryAlbumBaseView view;

    FullImageListener(BBGalleryAlbumBaseView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        if (data instanceof FullImageEvent && ((FullImageEvent) data).imagePath != null) {
            view.onImageClick(((FullImageEvent) data).imagePath);
        }
    }
}
