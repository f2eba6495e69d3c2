/*
 * ImageLoaderPool.submit sends the request's runner to the pool. The runner calls deliver, which
 * caches the result and posts to the dispatcher; there bitmap is set and the callback is told with
 * immediate false. Until a delivery replaces it, getBitmap returns the bitmap given to the
 * constructor.
 */
package com.ixtefen.gamecenter.image;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * A request for an image decoded on the device: its runnable decodes it on the pool, the result
 * goes into the cache and then, on the dispatcher, to the callback.
 */
public class LocalImageRequest extends ImageRequest {
    /**
     * Written only on the dispatcher's thread, inside the posted runnable.
     */
    private Bitmap bitmap;
    private final LoadCallback callback;
    final LoadingRunnable runner;
    private final ImageCache cache;
    private final Handler dispatcher;

    public LocalImageRequest(Bitmap bitmap, String imageId, LoadCallback callback, LoadingRunnable runner,
            ImageCache cache, Handler dispatcher) {
        super(imageId);
        this.bitmap = bitmap;
        this.callback = callback;
        this.runner = runner;
        this.cache = cache;
        this.dispatcher = dispatcher;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Called on the pool with the decoded image, or null when it could not be read. */
    void deliver(final Bitmap result) {
        if (cache != null) {
            // The result is cached even for a cancelled request, so a later request for the same
            // id can find it; ImageCache skips a null result.
            cache.put(getImageId(), result);
        }
        dispatcher.post(new Runnable() {
            @Override
            public void run() {
                // A cancel that arrives after the decode leaves bitmap and the callback untouched.
                if (!isCancelled()) {
                    bitmap = result;
                    if (callback != null) {
                        callback.onLoaded(LocalImageRequest.this, false);
                    }
                }
            }
        });
    }
}
