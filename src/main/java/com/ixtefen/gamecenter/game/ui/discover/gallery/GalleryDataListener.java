/*
 * Wraps the first gallery page in an ImageStaggeredGridView built with the gallery view's url, and
 * shows it through CategoryDataListener.show. Failures go to the gallery view.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.data.discover.GalleryData;
import com.ixtefen.gamecenter.game.ui.discover.gallery.view.ImageStaggeredGridView;

/** The gallery's first images came: its grid fills the screen (it loads more as it scrolls). */
final class GalleryDataListener implements BannerDataListener<GalleryData> {
    private final DiscoverGalleryView view;

    GalleryDataListener(DiscoverGalleryView view) {
        this.view = view;
    }

    @Override
    public void setData(GalleryData data) {
        CategoryDataListener.show(view, new ImageStaggeredGridView(view.getContext(), view.url, data));
    }

    @Override
    public void onError(ErrorEvent error) {
        view.onError(error);
    }
}
