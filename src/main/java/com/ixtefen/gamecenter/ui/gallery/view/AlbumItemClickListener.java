/*
 * Posts the cell's album on the event bus as on_album_selected when the cell is tapped; a cell not
 * yet bound to an album posts nothing.
 */
package com.ixtefen.gamecenter.ui.gallery.view;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventBus;

/**
 * A tap on an album cell tells the picker which album was chosen.
 */
final class AlbumItemClickListener implements View.OnClickListener {
    private final BBGalleryAlbumItemView itemView;

    AlbumItemClickListener(BBGalleryAlbumItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.albumInfo != null) {
            EventBus.getInstance().post("on_album_selected", itemView.albumInfo);
        }
    }
}
