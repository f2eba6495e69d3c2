/*
 * Turns a loaded category into a CategoryHomeView and puts it on the gallery screen; failures go
 * to the gallery view's own error handling. show is shared with GalleryDataListener.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import android.view.View;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.data.discover.CategoryData;
import com.ixtefen.gamecenter.game.ui.discover.gallery.view.CategoryHomeView;

/** The category's home came: it fills the screen. */
final class CategoryDataListener implements BannerDataListener<CategoryData> {
    private final DiscoverGalleryView view;

    CategoryDataListener(DiscoverGalleryView view) {
        this.view = view;
    }

    @Override
    public void setData(CategoryData data) {
        show(view, new CategoryHomeView(view.getContext(), data));
    }

    @Override
    public void onError(ErrorEvent error) {
        view.onError(error);
    }

    /** Shows loaded content on the screen, in place of the tip. */
    static void show(DiscoverGalleryView view, View content) {
        // Old content is removed first, so a reload after an error or refresh replaces the earlier
        // view instead of stacking under it.
        view.contentLayout.removeAllViews();
        view.contentLayout.addView(content);
        view.contentLayout.setVisibility(View.VISIBLE);
    }
}
