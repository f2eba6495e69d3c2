/*
 * Immutable pair of a stream URL and key; the package-private constructor means only the adapters
 * package creates them.
 */
package com.ixtefen.vetvchannel.adapters;

/**
 * The stream a row of the stream picker stands for (the row's tag).
 */
public class StreamTag {
    public final String streamUrl;
    public final String streamKey;

    StreamTag(String streamUrl, String streamKey) {
        this.streamUrl = streamUrl;
        this.streamKey = streamKey;
    }
}
