package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x's TrackRenderer (not served). The real renderers decode and draw
 * media; this plain one only knows its track's length, which is what the stand-in player's clock
 * plays through.
 */
public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {
    private final long durationUs;

    /**
     * ExoPlayer's TrackRenderer has no such constructor; subclasses report duration.
     */
    protected TrackRenderer(long durationUs) {
        this.durationUs = durationUs;
    }

    protected long getDurationUs() {
        return durationUs;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
