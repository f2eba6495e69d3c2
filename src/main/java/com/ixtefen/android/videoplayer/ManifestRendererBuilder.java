/*
 * buildRenderers runs fetch and the subclass's parse on the background executor. It then posts the
 * result or the failure to the main thread, where it goes to the player unless cancel came first.
 * Subclasses only turn manifest text into a Track and may call fetch again for linked manifests.
 * The canceled flag is the one piece of state shared across threads, which is why it is volatile.
 */
package com.ixtefen.android.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a stream's manifest in the background and builds the video renderer from what it says:
 * the length of the presentation and the size of its video.
 */
abstract class ManifestRendererBuilder implements RendererBuilder {
    /** A live stream has no end; the player runs until it is stopped. */
    static final long LIVE_DURATION_US = Integer.MAX_VALUE * 1000L;

    final Context context;
    final String userAgent;
    final String url;
    private volatile boolean canceled;

    /** What a manifest says: the length in microseconds, and the video's size (0 when unknown). */
    static final class Track {
        long durationUs;
        int width;
        int height;
    }

    ManifestRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    /** Reads the manifest at the given URL (following its references through fetch). */
    abstract Track parse(String manifestUrl, String manifest) throws IOException;

    final String fetch(String manifestUrl) throws IOException {
        // This is a synchronous call through the shared HttpClient, so it must not run on the main
        // thread; the user agent goes on every manifest request.
        Request request = new Request.Builder().url(manifestUrl).header("User-Agent", userAgent).build();
        Response response = HttpClient.getInstance().newCall(request).execute();
        // The response is closed on every path, including the non-2xx error thrown below.
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + manifestUrl);
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }

    @Override
    public void buildRenderers(final VideoPlayer player) {
        // Cleared so that a builder canceled earlier can serve a new prepare.
        canceled = false;
        final Handler handler = new Handler(Looper.getMainLooper());
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Track track = null;
                Exception error = null;
                try {
                    track = parse(url, fetch(url));
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final Track built = track;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked at delivery, so a cancel at any time before this point drops the
                        // result.
                        if (canceled) {
                            return;
                        }
                        if (failure != null) {
                            player.onRenderersError(failure);
                        } else {
                            // The same main-thread handler receives the renderer's events, so the
                            // player's video callbacks arrive on that thread.
                            TrackRenderer video = new MediaCodecVideoTrackRenderer(built.durationUs,
                                    built.width, built.height, handler, player);
                            player.onRenderers(video);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}
