/*
 * Reads one video entry of the YouTube Data API's videos response, walking the nested snippet,
 * thumbnails and statistics objects and falling back whenever a level is missing.
 */
package com.ixtefen.vetvchannel.data.model;

import org.json.JSONObject;

/**
 * A video of the channel, as the YouTube Data API's videos call describes it (part
 * snippet,statistics).
 */
public class VideoItem {
    private final String videoId;
    private final String title;
    private final String thumbnailUrl;
    private final long viewCount;

    public VideoItem(JSONObject json) {
        videoId = json.optString("id");
        JSONObject snippet = json.optJSONObject("snippet");
        // Without a snippet the title is empty, but the thumbnail URL below becomes null, so
        // callers must check it.
        title = snippet == null ? "" : snippet.optString("title");
        JSONObject thumbnails = snippet == null ? null : snippet.optJSONObject("thumbnails");
        JSONObject medium = thumbnails == null ? null : thumbnails.optJSONObject("medium");
        thumbnailUrl = medium == null ? null : medium.optString("url");
        JSONObject statistics = json.optJSONObject("statistics");
        // optLong also parses a numeric string, which is how the API sends viewCount; a missing
        // value gives 0.
        viewCount = statistics == null ? 0 : statistics.optLong("viewCount");
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getViewCount() {
        return viewCount;
    }
}
