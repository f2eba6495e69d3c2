/*
 * A single shared instance that adds a thumbnail cache to GalleryLoader's album reading.
 * loadImages and cancelLoading only pass their calls on to load and release.
 */
package com.ixtefen.gamecenter.ui.gallery;

import com.ixtefen.gamecenter.image.ImageCache;

/**
 * The album list's loader: the device's albums (read as GalleryLoader reads them) and the cache of
 * the gallery's thumbnails.
 */
public class GalleryImageLoader extends GalleryLoader {
    private static final GalleryImageLoader INSTANCE = new GalleryImageLoader();
    /**
     * The cache size is an eighth of the heap limit, capped at 16 MiB: a 64 MiB heap gives 8 MiB,
     * and a 512 MiB heap gives 16 MiB.
     */
    private final ImageCache cache = new ImageCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 16 * 1024 * 1024));

    public static GalleryImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageCache getCache() {
        return cache;
    }

    public void loadImages(Runnable callback, String[] mimeTypes) {
        load(callback, mimeTypes);
    }

    /** The callback of a load still running is not run. */
    public void cancelLoading() {
        release();
    }
}
