/*
 * Base class of the image requests. It holds the id and a cancel flag that is volatile because
 * cancel and the checks run on different threads. A cancel cannot be undone.
 */
package com.ixtefen.gamecenter.image;

/**
 * A request for the image of one id; once cancelled its result is dropped.
 */
public class ImageRequest {
    private final String imageId;
    private volatile boolean cancelled;

    public ImageRequest(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
