/*
 * Parses one channel entry and builds a ChannelStream for each element of its streams array,
 * passing the channel id down as each stream's key.
 */
package com.ixtefen.vetvchannel.data.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A channel that streams live (an entry of "channels"): its id, title and streams.
 */
public class LiveChannel {
    private final String channelId;
    private final String channelTitle;
    private final ArrayList<ChannelStream> streams = new ArrayList<>();

    public LiveChannel(JSONObject json) throws JSONException {
        // getString throws JSONException when channel_id is missing, failing the whole channel,
        // while a missing title becomes an empty string.
        channelId = json.getString("channel_id");
        channelTitle = json.optString("channel_title");
        JSONArray array = json.optJSONArray("streams");
        // A missing streams array leaves the list empty; an element that isn't an object throws.
        for (int i = 0; array != null && i < array.length(); i++) {
            streams.add(new ChannelStream(channelId, array.getJSONObject(i)));
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    /**
     * Returns the list itself, so a caller's changes alter this channel.
     */
    public ArrayList<ChannelStream> getStreams() {
        return streams;
    }
}
