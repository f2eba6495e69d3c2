/*
 * Each loader is a Runnable run on ImageLoaderPool's threads. It decodes its id's stored file at
 * screen size, then posts to the main thread to set either the bitmap or the error resource. The
 * finished and cancelled flags are volatile because the main thread writes them while the pool
 * reads them. Since cancel can come at any moment, cancelled is checked both before the decode and
 * again just before the view is touched. decode and decodeLater are static helpers; decodeLater
 * uses the app's BackgroundExecutor and a callback in place of a view.
 */
package com.ixtefen.gamecenter.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

/**
 * Loads the stored image of one file id into an image view: decoded on the pool no larger than the
 * screen, shown on the main thread, or the error image when the file can't be read.
 */
public class ImageLoader implements Runnable {
    private final ImageView view;
    private final String imageId;
    private final int errorResId;
    /**
     * Set once the view has its result or the loader has been cancelled; isFinished exposes it for
     * polling.
     */
    private volatile boolean finished;
    private volatile boolean cancelled;

    ImageLoader(ImageView view, String imageId, int errorResId) {
        this.view = view;
        this.imageId = imageId;
        this.errorResId = errorResId;
    }

    public boolean isFinished() {
        return finished;
    }

    void cancel() {
        cancelled = true;
        // A cancelled loader is marked finished as well, so it is never taken as still pending.
        finished = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        final Bitmap bitmap = decode(StorageManager.getInstance().getImagePath(imageId),
                ScreenInfo.screenWidth, ScreenInfo.screenHeight);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A cancel that arrives between the decode and this post still keeps the view from
                // being overwritten.
                if (cancelled) {
                    return;
                }
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (errorResId != 0) {
                    view.setImageResource(errorResId);
                }
                finished = true;
            }
        });
    }

    /** Told on the main thread of an image decoded in the background (null when unreadable). */
    public interface Callback {
        void onDecoded(Bitmap bitmap);
    }

    /** Decodes an image file on the background executor, no larger than the screen. */
    public static void decodeLater(final String path, final Callback callback) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The screen size is read on the background thread when the work runs, not when
                // decodeLater is called.
                final Bitmap bitmap = decode(path, ScreenInfo.screenWidth, ScreenInfo.screenHeight);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDecoded(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Decodes an image file, sampled down by powers of two while it is more than twice the given
     * size; null when the file is missing or not an image.
     */
    public static Bitmap decode(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the header and allocates no pixels; a missing file or one that is
        // not an image leaves outWidth and outHeight at -1 or 0.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // For example, a 4000x3000 file against a 1080x1920 screen: 4000/2=2000 is at least 1080,
        // so sample becomes 2; then 4000/4=1000 is below 1080 and 3000/4=750 below 1920, so the
        // loop stops and the file decodes at 2000x1500. A zero or negative bound skips sampling.
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // A sample of n keeps one pixel in n along each side, so the full decode needs about 1/n²
        // of the memory.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
