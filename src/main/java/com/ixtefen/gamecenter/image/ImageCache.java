/*
 * Wraps an LruCache whose size is counted in bitmap bytes rather than in entries, so maxBytes caps
 * memory.
 */
package com.ixtefen.gamecenter.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded images by id, the least recently used dropped first once the cache holds its size in
 * bytes.
 */
public class ImageCache {
    private final LruCache<String, Bitmap> bitmaps;

    public ImageCache(int maxBytes) {
        bitmaps = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String id) {
        Bitmap bitmap = id == null ? null : bitmaps.get(id);
        // A bitmap recycled elsewhere while still cached counts as a miss, so callers never
        // receive one they cannot draw.
        return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
    }

    public void put(String id, Bitmap bitmap) {
        // Null ids and null bitmaps are skipped because LruCache rejects null keys and values.
        if (id != null && bitmap != null) {
            bitmaps.put(id, bitmap);
        }
    }
}
