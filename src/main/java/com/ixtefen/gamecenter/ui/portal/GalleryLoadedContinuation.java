/*
 * A main-thread step after the gallery load. It hides the loading indicator, then either shows the
 * error or builds a new grid adapter for the result and records a view event.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.support.v7.widget.GridLayoutManager;

import com.ixtefen.gamecenter.ui.gallery.model.GalleryResult;

import bolts.Continuation;
import bolts.Task;

/** The loaded gallery, on the main thread: shown in the grid; without one the offline tip shows. */
final class GalleryLoadedContinuation implements Continuation<GalleryResult, Void> {
    private final GGGameGalleryFragment fragment;

    GalleryLoadedContinuation(GGGameGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<GalleryResult> task) {
        // Skipped entirely if the view was destroyed during the load.
        if (fragment.getView() == null) {
            return null;
        }
        fragment.hideLoading();
        GalleryResult result = task.getResult();
        if (result == null) {
            fragment.showNetworkError();
            return null;
        }
        // A new grid with 60 spans; the adapter receives this same manager along with the data.
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getContext(), 60);
        fragment.recyclerView.setLayoutManager(layoutManager);
        // A new adapter is made for each load and replaces any earlier one.
        fragment.adapter = new GalleryAdapter();
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.setData(result, layoutManager);
        // The view is tracked only after the gallery has been shown.
        fragment.tracker.track("games_portal_gallery");
        return null;
    }
}
