/*
 * Runs local image loading on two daemon threads. load starts an ImageLoader for a view, submit
 * runs a LocalImageRequest's runner, and getDispatcher supplies the main-thread handler those
 * requests post their results through. release only sets a flag: a decode already running still
 * finishes, but its result is not shown.
 */
package com.ixtefen.gamecenter.image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The threads that decode local images, and the main-thread dispatcher that hands results back.
 */
public final class ImageLoaderPool {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // All threads share the name "ImageLoaderPool", so they appear together in thread
            // dumps.
            Thread thread = new Thread(r, "ImageLoaderPool");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ImageLoaderPool() {
    }

    public static Handler getDispatcher() {
        // Each call makes a new Handler, but all of them post to the main looper, so they behave
        // alike.
        return new Handler(Looper.getMainLooper());
    }

    public static void submit(LocalImageRequest request) {
        EXECUTOR.execute(request.runner);
    }

    /** Starts loading the stored image of the id into the view, showing its default image meanwhile. */
    public static ImageLoader load(BBLocalImageView view, String imageId) {
        if (view.defaultImageResId != 0) {
            // The default image is set at once on the caller's thread, which must be the main
            // thread because it touches the view.
            view.setImageResource(view.defaultImageResId);
        }
        ImageLoader loader = new ImageLoader(view, imageId, view.errorImageResId);
        EXECUTOR.execute(loader);
        return loader;
    }

    /** Stops a loader; what it was loading is not shown any more. */
    public static void release(ImageLoader loader) {
        loader.cancel();
    }
}
