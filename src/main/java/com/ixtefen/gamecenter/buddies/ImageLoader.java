/*
 * Wraps one Volley ImageLoader, built on the first getInstance from the app's request queue, with
 * a memory cache that only that loader can reach.
 */
package com.ixtefen.gamecenter.buddies;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.ixtefen.gamecenter.network.RequestManager;

/**
 * The Volley image loader of the network image views: images come through the app's queue and the
 * recent ones stay in memory.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    private final com.android.volley.toolbox.ImageLoader imageLoader;

    private ImageLoader() {
        // The limit is in bytes because sizeOf returns each bitmap's byte count: 4 × 1024 × 1024 =
        // 4,194,304. Four 512×512 ARGB_8888 bitmaps of 1 MiB each fill it, and a fifth evicts the
        // least recently used one.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        imageLoader = new com.android.volley.toolbox.ImageLoader(RequestManager.getInstance().getQueue(),
                new com.android.volley.toolbox.ImageLoader.ImageCache() {
                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public com.android.volley.toolbox.ImageLoader getImageLoader() {
        return imageLoader;
    }
}
