package com.google.android.exoplayer;

import android.os.Handler;
import android.view.Surface;

/**
 * Stand-in for ExoPlayer 1.x's MediaCodecVideoTrackRenderer (not served): it draws no frames;
 * given a surface it reports the track's video size, as the real renderer does on its first
 * frame.
 */
public class MediaCodecVideoTrackRenderer extends TrackRenderer {
    public static final int MSG_SET_SURFACE = 1;

    /**
     * ExoPlayer's listener also has dropped-frame, surface-drawn and decoder-error callbacks.
     */
    public interface EventListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    private final int width;
    private final int height;
    private final Handler eventHandler;
    private final EventListener eventListener;
    private Surface surface;

    public MediaCodecVideoTrackRenderer(long durationUs, int width, int height, Handler eventHandler,
            EventListener eventListener) {
        super(durationUs);
        this.width = width;
        this.height = height;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType != MSG_SET_SURFACE || message == surface) {
            return;
        }
        surface = (Surface) message;
        // Fires on surface set with fixed rotation and ratio; ExoPlayer's uses the decoded format.
        if (surface != null && eventHandler != null && eventListener != null && width > 0 && height > 0) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onVideoSizeChanged(width, height, 0, 1f);
                }
            });
        }
    }
}
