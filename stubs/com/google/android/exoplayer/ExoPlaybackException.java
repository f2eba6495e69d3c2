package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x's ExoPlaybackException (not served): a playback failure.
 */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
