/*
 * prepare asks the builder for a renderer. When the renderer arrives, the stored surface is pushed
 * to it and ExoPlayer is prepared with it. Surface and background changes are pushed again
 * whenever they change, so the renderer sees the current surface, or null while backgrounded.
 * Every ExoPlayer and renderer event is forwarded to all listeners.
 */
package com.ixtefen.android.videoplayer;

import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player over ExoPlayer for one source: its renderer builder makes the video renderer, the
 * surface goes to that renderer (not while backgrounded), and the listeners hear of the player's
 * states, errors and video size.
 */
public class VideoPlayer implements ExoPlayer.Listener, MediaCodecVideoTrackRenderer.EventListener {
    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    private final PlayerControl playerControl;
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being called.
     */
    private final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private TrackRenderer videoRenderer;
    private Surface surface;
    private boolean backgrounded;

    public VideoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        // One renderer slot, matching the single video renderer passed to prepare.
        player = ExoPlayer.Factory.newInstance(1);
        player.addListener(this);
        playerControl = new PlayerControl(player);
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    public void clearSurface() {
        surface = null;
        pushSurface();
    }

    /** A backgrounded player keeps playing without drawing. */
    public void setBackgrounded(boolean backgrounded) {
        // An unchanged value pushes nothing, which saves a blocking message.
        if (this.backgrounded != backgrounded) {
            this.backgrounded = backgrounded;
            pushSurface();
        }
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void prepare() {
        // Until the builder answers there is no renderer, so surface changes are only stored.
        videoRenderer = null;
        rendererBuilder.buildRenderers(this);
    }

    /** The builder's answer: the renderer to play. */
    void onRenderers(TrackRenderer renderer) {
        videoRenderer = renderer;
        // Sent before prepare, so the renderer has its surface from the start.
        pushSurface();
        player.prepare(renderer);
    }

    /**
     * Builder failures reach the listeners through the same onPlayerError as playback errors.
     */
    void onRenderersError(Exception e) {
        for (PlayerListener listener : listeners) {
            listener.onPlayerError(e);
        }
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void release() {
        // Canceled first, so a builder answer arriving after release is dropped instead of
        // reaching a released player.
        rendererBuilder.cancel();
        videoRenderer = null;
        surface = null;
        player.release();
    }

    private void pushSurface() {
        if (videoRenderer != null) {
            // Blocks until the playback thread has handled the message, so once clearSurface
            // returns the renderer no longer draws to the old surface.
            player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE,
                    backgrounded ? null : surface);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (PlayerListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        for (PlayerListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (PlayerListener listener : listeners) {
            listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        }
    }
}
