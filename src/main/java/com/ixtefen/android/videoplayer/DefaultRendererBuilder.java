/*
 * parse rejects text that is not an MPD. When no DRM callback was given, it also rejects any
 * manifest with a ContentProtection element. It then reads the length, and the first width and
 * first height found on Representation elements, by regular expressions rather than a full XML
 * parse.
 */
package com.ixtefen.android.videoplayer;

import android.content.Context;

import com.google.android.exoplayer.drm.MediaDrmCallback;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renderers for a DASH source (an MPD manifest). Protected content needs a DRM callback, which
 * this player does not take: it plays clear streams.
 */
public class DefaultRendererBuilder extends ManifestRendererBuilder {
    private static final Pattern DURATION = Pattern.compile(
            "mediaPresentationDuration=\"PT(?:([\\d.]+)H)?(?:([\\d.]+)M)?(?:([\\d.]+)S)?\"");
    private static final Pattern WIDTH = Pattern.compile("<Representation[^>]*\\swidth=\"(\\d+)\"");
    private static final Pattern HEIGHT = Pattern.compile("<Representation[^>]*\\sheight=\"(\\d+)\"");

    private final MediaDrmCallback drmCallback;

    public DefaultRendererBuilder(Context context, String userAgent, String url, MediaDrmCallback drmCallback) {
        super(context, userAgent, url);
        this.drmCallback = drmCallback;
    }

    @Override
    Track parse(String manifestUrl, String manifest) throws IOException {
        if (!manifest.contains("<MPD")) {
            throw new IOException("not a DASH manifest: " + manifestUrl);
        }
        if (manifest.contains("<ContentProtection") && drmCallback == null) {
            throw new IOException("protected content: " + manifestUrl);
        }
        Track track = new Track();
        Matcher duration = DURATION.matcher(manifest);
        if (duration.find()) {
            double seconds = 0;
            // Hours, minutes and seconds are each optional. Example: PT1H2M3.5S is 3600 + 120 +
            // 3.5 = 3723.5 s, so 3723500000 µs.
            double[] units = {3600, 60, 1};
            for (int i = 0; i < units.length; i++) {
                if (duration.group(i + 1) != null) {
                    seconds += Double.parseDouble(duration.group(i + 1)) * units[i];
                }
            }
            track.durationUs = (long) (seconds * 1000000);
        } else {
            // a dynamic presentation without a length is live
            track.durationUs = LIVE_DURATION_US;
        }
        Matcher width = WIDTH.matcher(manifest);
        Matcher height = HEIGHT.matcher(manifest);
        // Both values must be found, or the size stays 0 by 0, which Track reads as unknown.
        if (width.find() && height.find()) {
            // A number too large for int throws NumberFormatException, which buildRenderers
            // reports as a renderer error.
            track.width = Integer.parseInt(width.group(1));
            track.height = Integer.parseInt(height.group(1));
        }
        return track;
    }
}
