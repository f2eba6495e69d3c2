/*
 * parse first scans for a variant entry. If it finds one, it fetches that playlist, parses it in
 * turn and takes the resolution from the entry line; otherwise it treats the text as a media
 * playlist.
 */
package com.ixtefen.android.videoplayer;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renderers for an HLS source (an m3u8 playlist): a master playlist is followed to its first
 * variant; a media playlist's length is the sum of its segments, and one without an end tag is
 * live.
 */
public class AlternativeRendererBuilder extends ManifestRendererBuilder {
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern SEGMENT = Pattern.compile("#EXTINF:([\\d.]+)");

    public AlternativeRendererBuilder(Context context, String userAgent, String url) {
        super(context, userAgent, url);
    }

    @Override
    Track parse(String playlistUrl, String playlist) throws IOException {
        if (!playlist.startsWith("#EXTM3U")) {
            throw new IOException("not an HLS playlist: " + playlistUrl);
        }
        String[] lines = playlist.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Only the first variant is used. Its URL is on the line after the tag, so a tag on
            // the last line is ignored.
            if (lines[i].startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.length) {
                String variant = lines[i + 1].trim();
                String variantUrl = variant.contains("://") ? variant
                        : variant.startsWith("/") ? new URL(new URL(playlistUrl), variant).toString()
                        : playlistUrl.substring(0, playlistUrl.lastIndexOf('/') + 1) + variant;
                // This call is recursive, so a variant that is itself a master playlist is
                // followed further.
                Track track = parse(variantUrl, fetch(variantUrl));
                Matcher resolution = RESOLUTION.matcher(lines[i]);
                if (resolution.find()) {
                    track.width = Integer.parseInt(resolution.group(1));
                    track.height = Integer.parseInt(resolution.group(2));
                }
                return track;
            }
        }
        Track track = new Track();
        if (playlist.contains("#EXT-X-ENDLIST")) {
            Matcher segment = SEGMENT.matcher(playlist);
            double seconds = 0;
            // Example: segments of 10, 10 and 4.5 seconds add to 24.5 s, stored as 24500000 µs.
            while (segment.find()) {
                seconds += Double.parseDouble(segment.group(1));
            }
            track.durationUs = (long) (seconds * 1000000);
        } else {
            track.durationUs = LIVE_DURATION_US;
        }
        return track;
    }
}
