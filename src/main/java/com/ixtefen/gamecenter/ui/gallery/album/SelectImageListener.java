/*
 * Relays a check-mark event from the bus to the album view's onItemCheck, taking the tapped cell
 * from the event's data.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;

/**
 * A cell's check mark tapped: the album view flips that image's selection (the event's data is the
 * cell).
 */
final class SelectImageListener implements EventListener {
    private final BBGalleryAlbumBaseView view;

    SelectImageListener(BBGalleryAlbumBaseView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        if (data instanceof FullImageEvent && ((FullImageEvent) data).data instanceof View) {
            FullImageEvent event = (FullImageEvent) data;
            // Null is passed as the wanted state, unlike the preview's check mark, which passes
            // the state it wants.
            view.onItemCheck(event.imagePath, (View) event.data, null);
        }
    }
}
