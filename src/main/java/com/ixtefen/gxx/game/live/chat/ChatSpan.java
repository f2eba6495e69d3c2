/*
 * Draws a chat sticker as an inline image span whose text is the sticker id. load() fetches the
 * picture once through the app's Volley image loader and hands the bitmap to the EmoticonSpan
 * base. refreshSpan, the EmoticonHost method this span registers for with setCallback(this),
 * passes the update to every ChatSpanHost. A host therefore has to be added before the picture
 * arrives to be told about it, and removed when it stops showing the span. getSize and draw widen
 * the image by the padding on both sides.
 */
package com.ixtefen.gxx.game.live.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ixtefen.gamecenter.ui.control.EmoticonHost;
import com.ixtefen.gamecenter.ui.control.EmoticonSpan;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker in live chat text: the span's text is the sticker's id; its picture loads from the
 * live server, and every text view that shows the span redraws it then.
 */
public class ChatSpan extends EmoticonSpan implements EmoticonHost {
    static final String STICKER_URL = "https://live.gamecenter.example/glive/sticker/%s.png";

    public interface ChatSpanHost {
        void refreshSpan(ChatSpan span);
    }

    private final String sticker;
    private final int padding;
    /**
     * Kept in the order added and without duplicates; contains and remove compare hosts with
     * equals.
     */
    private final List<ChatSpanHost> hosts = new ArrayList<>();
    /**
     * Set once a bitmap has arrived and never cleared, so the picture is fetched at most once per
     * span.
     */
    private boolean loaded;
    /**
     * True from the start of a fetch; only an error clears it, so a later load() can retry.
     */
    private boolean loading;

    public ChatSpan(Context context, String sticker, int size, int padding) {
        // Resource id 0 is passed because the picture comes from the network; size goes to the
        // base unchanged.
        super(context, 0, size);
        this.sticker = sticker;
        this.padding = padding;
        setCallback(this);
    }

    public void addHost(ChatSpanHost host) {
        if (!hosts.contains(host)) {
            hosts.add(host);
        }
    }

    public void removeHost(ChatSpanHost host) {
        hosts.remove(host);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns at once while a fetch is running or after success, so calling it on every bind costs
     * nothing extra.
     */
    public void load(Context context) {
        if (loading || loaded) {
            return;
        }
        loading = true;
        com.ixtefen.gamecenter.buddies.ImageLoader.getInstance().getImageLoader()
                .get(String.format(STICKER_URL, sticker), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Volley's ImageLoader first reports a null bitmap while the request is in
                        // flight, then calls again with the image; only a real bitmap counts as
                        // loaded.
                        if (response.getBitmap() != null) {
                            loaded = true;
                            onBitmapLoaded(response.getBitmap(), Picasso.LoadedFrom.NETWORK);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading = false;
                    }
                });
    }

    @Override
    public void refreshSpan(EmoticonSpan span) {
        // Iterates over a copy, so a host can add or remove itself while being refreshed.
        for (ChatSpanHost host : new ArrayList<>(hosts)) {
            host.refreshSpan(this);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // If the base reports 20 and padding is 4, the span takes 28 pixels.
        return super.getSize(paint, text, start, end, fm) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        // Shifts the image right by padding, centring it in the width that getSize reserved.
        super.draw(canvas, text, start, end, x + padding, top, y, bottom, paint);
    }
}
