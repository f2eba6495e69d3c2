/*
 * Receives a gallery's first page and builds an ImageStaggeredGridView from the page's url and
 * that data. It places the grid in the discover page through CategoryListener.show, replacing any
 * earlier content; a failed load shows the network error instead.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.data.discover.GalleryData;
import com.ixtefen.gamecenter.game.ui.discover.gallery.view.ImageStaggeredGridView;

/** The gallery's first images came: the grid of images shows in the page (it loads more as it scrolls). */
final class GalleryListener implements BannerDataListener<GalleryData> {
    private final DiscoverCategoryView view;

    GalleryListener(DiscoverCategoryView view) {
        this.view = view;
    }

    @Override
    public void setData(GalleryData data) {
        view.hideLoading();
        CategoryListener.show(view, new ImageStaggeredGridView(view.getContext(), view.url, data));
    }

    @Override
    public void onError(ErrorEvent error) {
        view.showNetworkError();
    }
}
