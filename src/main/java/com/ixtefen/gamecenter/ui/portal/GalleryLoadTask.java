/*
 * A worker-thread fetch of the tab's gallery JSON with the fragment's HTTP client, parsed with the
 * fragment's Gson.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.network.OkHttp2Requests;
import com.ixtefen.gamecenter.ui.gallery.model.GalleryResult;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Loads the gallery of the tab's address (null without an answer), off the main thread. */
final class GalleryLoadTask implements Callable<GalleryResult> {
    private final GGGameGalleryFragment fragment;

    GalleryLoadTask(GGGameGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public GalleryResult call() {
        try {
            return fragment.gson.fromJson(OkHttp2Requests.get(fragment.httpClient, fragment.url), GalleryResult.class);
        } catch (IOException | RuntimeException e) {
            // Network and parse errors alike are logged and become null, which the next step shows
            // as the offline tip.
            Logger.error(e);
            return null;
        }
    }
}
