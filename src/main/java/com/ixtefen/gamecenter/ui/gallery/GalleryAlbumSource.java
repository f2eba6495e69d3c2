/*
 * Adapts a list of albums to ActionHandler's row-based list. The albums are copied into items
 * once, so later changes to the given list are not seen. Each row view is created new and then
 * filled with its group of cells.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.ui.base.ActionHandler;
import com.ixtefen.gamecenter.ui.gallery.base.GalleryLayout;
import com.ixtefen.gamecenter.ui.gallery.model.AlbumInfo;
import com.ixtefen.gamecenter.ui.gallery.view.BBGalleryAlbumItemRowView;

import java.util.List;

/**
 * The album list of the picker: albums in rows of GalleryLayout.ALBUM_COUNT.
 */
final class GalleryAlbumSource extends ActionHandler<AlbumInfo> {
    GalleryAlbumSource(List<AlbumInfo> albums) {
        items.addAll(albums);
    }

    @Override
    protected int getCellCount() {
        return GalleryLayout.ALBUM_COUNT;
    }

    @Override
    protected View createRow(ViewGroup parent) {
        return new BBGalleryAlbumItemRowView(parent.getContext());
    }

    @Override
    protected void bindRow(View row, List<AlbumInfo> cells) {
        // GalleryLayout.recycle is run on the reused row before setItems gives it its new cells.
        GalleryLayout.recycle((BBGalleryAlbumItemRowView) row);
        ((BBGalleryAlbumItemRowView) row).setItems(cells);
    }
}
