/*
 * Passes a collection load's outcome to DiscoverCollectionView. Both outcomes hide the loading
 * layer first, and a failure hands showGallery null, so that method's own null handling decides
 * what shows.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryResult;

/** The collection came: it shows (an empty one shows the offline tip, as a failed load does). */
final class GalleryResultListener implements BannerDataListener<GalleryResult> {
    private final DiscoverCollectionView view;

    GalleryResultListener(DiscoverCollectionView view) {
        this.view = view;
    }

    @Override
    public void setData(GalleryResult result) {
        view.hideLoading();
        view.showGallery(result);
    }

    @Override
    public void onError(ErrorEvent error) {
        view.hideLoading();
        // null is how showGallery hears of a failure.
        view.showGallery(null);
    }
}
