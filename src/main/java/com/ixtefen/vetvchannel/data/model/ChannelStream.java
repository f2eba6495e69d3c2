/*
 * Holds one stream read from a JSON object, tagged with the key of the channel it came from.
 */
package com.ixtefen.vetvchannel.data.model;

import org.json.JSONObject;

/**
 * One stream of a live channel: its name, URL and key, and the channel it belongs to.
 */
public class ChannelStream {
    private final String channelKey;
    private final String name;
    private final String streamUrl;
    private final String streamKey;
    private final String description;

    /**
     * Package-private, so streams are made only by classes of this package such as LiveChannel;
     * optString turns each missing key into an empty string, so these getters don't return null
     * for absent keys.
     */
    ChannelStream(String channelKey, JSONObject json) {
        this.channelKey = channelKey;
        this.name = json.optString("name");
        this.streamUrl = json.optString("stream_url");
        this.streamKey = json.optString("stream_key");
        this.description = json.optString("description");
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getName() {
        return name;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public String getDescription() {
        return description;
    }
}
