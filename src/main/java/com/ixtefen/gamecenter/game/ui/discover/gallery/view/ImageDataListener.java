/*
 * Appends each loaded page of ids to the grid's adapter and records the gallery's total. The
 * grid's visibility is updated on success and on failure alike, and no ids are added on failure.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.data.discover.GalleryData;

/** A page of the gallery's images came: added to the grid, which may load more. */
final class ImageDataListener implements BannerDataListener<GalleryData> {
    private final ImageStaggeredGridView view;

    ImageDataListener(ImageStaggeredGridView view) {
        this.view = view;
    }

    @Override
    public void setData(GalleryData data) {
        view.adapter.addAll(data.gallery.imageIds);
        view.setTotalCount(data.gallery.total);
        view.updateVisibility();
    }

    @Override
    public void onError(ErrorEvent error) {
        view.updateVisibility();
    }
}
