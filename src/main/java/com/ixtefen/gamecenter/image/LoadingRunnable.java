/*
 * Template for the pool's work: run takes the current request, skips it when absent or cancelled,
 * and passes the result of load to the request's deliver.
 */
package com.ixtefen.gamecenter.image;

import android.graphics.Bitmap;

/**
 * Decodes the image of its request on the loader pool; subclasses say how an id is decoded.
 */
public abstract class LoadingRunnable implements Runnable {
    protected LocalImageRequest request;

    public void setRequest(LocalImageRequest request) {
        this.request = request;
    }

    protected abstract Bitmap load(String imageId);

    @Override
    public void run() {
        // The request is read once into a local, so a later setRequest cannot swap it in the
        // middle of a load.
        LocalImageRequest current = request;
        if (current == null || current.isCancelled()) {
            return;
        }
        // A null result from load is still delivered, so the callback can show the error image.
        current.deliver(load(current.getImageId()));
    }
}
