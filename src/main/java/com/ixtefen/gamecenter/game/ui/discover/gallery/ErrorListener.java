/*
 * Hides the tapped tip view first, then asks the gallery view to load again, so the tip is gone
 * while loading.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import android.view.View;

/** "Refresh" of the offline tip: the gallery loads again. */
final class ErrorListener implements View.OnClickListener {
    private final DiscoverGalleryView view;

    ErrorListener(DiscoverGalleryView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        view.loadData();
    }
}
