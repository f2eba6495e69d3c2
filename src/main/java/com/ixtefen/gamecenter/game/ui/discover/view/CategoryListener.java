/*
 * Receives a category's home data and puts a CategoryHomeView into the discover page, or the
 * network-error state on failure. show also serves GalleryListener, so both kinds of content swap
 * through one slot.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.view.View;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.data.discover.CategoryData;
import com.ixtefen.gamecenter.game.ui.discover.gallery.view.CategoryHomeView;

/** The category's home came: it shows in the page. */
final class CategoryListener implements BannerDataListener<CategoryData> {
    private final DiscoverCategoryView view;

    CategoryListener(DiscoverCategoryView view) {
        this.view = view;
    }

    @Override
    public void setData(CategoryData data) {
        view.hideLoading();
        show(view, new CategoryHomeView(view.getContext(), data));
    }

    @Override
    public void onError(ErrorEvent error) {
        view.showNetworkError();
    }

    /** Shows loaded content in the page (in place of what it showed). */
    static void show(DiscoverCategoryView view, View content) {
        // On the first load placeholderView is null and nothing is removed; later loads drop the
        // previous content, so only one shows.
        if (view.placeholderView != null) {
            view.containerLayout.removeView(view.placeholderView);
        }
        view.placeholderView = content;
        // Index 0 puts the new content ahead of the container's other children.
        view.containerLayout.addView(content, 0);
    }
}
