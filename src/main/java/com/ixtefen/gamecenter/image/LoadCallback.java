/*
 * Implemented by ViewLoadCallback; LocalImageRequest calls it with immediate false after a decode.
 */
package com.ixtefen.gamecenter.image;

/**
 * Told on the main thread that a request has its image; immediate when it came from the cache.
 */
public interface LoadCallback {
    void onLoaded(ImageRequest request, boolean immediate);
}
