/*
 * VideoPlayer passes ExoPlayer's values through, dropping only the rotation from the video size
 * event.
 */
package com.ixtefen.android.videoplayer;

/**
 * Told of a VideoPlayer's state (ExoPlayer's states: 4 ready, 5 ended), its errors and the size of
 * its video.
 */
public interface PlayerListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(Exception e);

    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
}
