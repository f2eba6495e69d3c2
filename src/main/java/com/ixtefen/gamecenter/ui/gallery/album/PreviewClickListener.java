/*
 * Flips the selection of the image the preview pager shows, then mirrors that item's state on the
 * preview's check mark.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.view.View;

import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;
import com.ixtefen.gamecenter.ui.gallery.album.view.BBGalleryMultipleImageItemView;

/**
 * The check mark of the preview flips the selection of the image shown, within the limit, and
 * keeps its grid cell (found by its path tag) in step.
 */
final class PreviewClickListener implements View.OnClickListener {
    private final BBGalleryAlbumMultipleSelectView view;

    PreviewClickListener(BBGalleryAlbumMultipleSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.viewPager == null) {
            return;
        }
        // The pager's position indexes the same items list the grid uses, so both must keep the
        // same order.
        GalleryImageItem item = view.items.get(view.viewPager.getCurrentItem());
        View cell = view.listView.findViewWithTag(item.getPath());
        if (!(cell instanceof BBGalleryMultipleImageItemView)) {
            // The cell is scrolled away: a detached one stands in, so the item's state is kept.
            BBGalleryMultipleImageItemView detached = new BBGalleryMultipleImageItemView(view.getContext());
            detached.setImageInfo(item);
            cell = detached;
        }
        // The wanted state is passed explicitly, as the opposite of the item's current flag.
        view.onItemCheck(item.getPath(), cell, !item.isSelected());
        // Read from the item after onItemCheck runs, so if the limit kept the flag unchanged, the
        // check mark shows the unchanged state.
        view.selectedCheck.setSelected(item.isSelected());
    }
}
