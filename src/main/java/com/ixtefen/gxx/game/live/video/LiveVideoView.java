/*
 * Hosts a full-size SurfaceView and a VideoPlayer that renders onto it. setVideoUrl() releases any
 * current player and builds a new one for the URL, set to play as soon as it is prepared. start(),
 * pause() and release() act on whichever player exists and do nothing when there is none. The
 * surface callbacks attach the player when the surface is created and detach it when the surface
 * is destroyed, so the player follows the surface's lifetime.
 */
package com.ixtefen.gxx.game.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.ixtefen.android.videoplayer.AlternativeRendererBuilder;
import com.ixtefen.android.videoplayer.PlayerListener;
import com.ixtefen.android.videoplayer.VideoPlayer;
import com.ixtefen.gamecenter.util.UserAgentUtils;

/**
 * The live screen's video: plays a stream's HLS playlist on its surface; a new URL (another
 * resolution) replaces the stream that plays.
 */
public class LiveVideoView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private VideoPlayer player;
    /**
     * Added to every player built afterwards, so it must be set before setVideoUrl() to see the
     * first stream.
     */
    private PlayerListener listener;
    private String url;

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public String getVideoUrl() {
        return url;
    }

    public void setVideoUrl(String url) {
        // Releasing first means two players never run at once when the resolution changes.
        release();
        this.url = url;
        player = new VideoPlayer(new AlternativeRendererBuilder(getContext(), UserAgentUtils.getUserAgent("live"), url));
        if (listener != null) {
            player.addListener(listener);
        }
        player.prepare();
        // The surface may not exist yet; surfaceCreated sets it again once it does.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(true);
    }

    public boolean isPlaying() {
        // True only while a player exists and it was last told to play when ready.
        return player != null && player.getPlayWhenReady();
    }

    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Cleared so start(), pause() and the surface callbacks skip the released player.
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaches the player from the dying surface; the player itself is kept, and
            // surfaceCreated reattaches it.
            player.clearSurface();
        }
    }
}
