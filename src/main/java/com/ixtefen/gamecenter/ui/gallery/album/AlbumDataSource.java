/*
 * Holds one album's images for the row list. setAlbumId fills the inherited items list from the
 * gallery loader, and rows are created in the current gallery mode and refilled with their cells
 * on binding. setGalleryMode should come before rows are made, since a row gets its mode only when
 * it is created.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.ui.base.ActionHandler;
import com.ixtefen.gamecenter.ui.gallery.GalleryLoader;
import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;
import com.ixtefen.gamecenter.ui.gallery.album.view.BBGalleryImageItemRowView;
import com.ixtefen.gamecenter.ui.gallery.base.GalleryLayout;
import com.ixtefen.gamecenter.ui.gallery.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one album (as the gallery loader last read it), in rows of
 * GalleryLayout.IMAGE_COUNT cells of the gallery mode's kind.
 */
final class AlbumDataSource extends ActionHandler<GalleryImageItem> {
    private int galleryMode;

    void setAlbumId(long albumId) {
        // Cleared first, so an unknown album id leaves an empty list rather than the previous
        // album's images.
        items.clear();
        AlbumInfo album = GalleryLoader.getInstance().getAlbum(albumId);
        if (album != null) {
            // The GalleryImageItem objects are shared with the album, not copied, so a selection
            // flag set on an item here also shows in the album.
            items.addAll(album.getImages());
        }
    }

    void setGalleryMode(int galleryMode) {
        this.galleryMode = galleryMode;
    }

    ArrayList<GalleryImageItem> getItems() {
        // Returns the live list itself, so callers see and change the same items the rows are
        // built from.
        return items;
    }

    @Override
    protected int getCellCount() {
        return GalleryLayout.IMAGE_COUNT;
    }

    @Override
    protected View createRow(ViewGroup parent) {
        return new BBGalleryImageItemRowView(parent.getContext(), galleryMode);
    }

    @Override
    protected void bindRow(View row, List<GalleryImageItem> cells) {
        // Recycled before the new cells are set, so pending loads and hidden cells from the row's
        // earlier use don't carry over.
        GalleryLayout.recycle((BBGalleryImageItemRowView) row);
        ((BBGalleryImageItemRowView) row).setItems(cells);
    }
}
