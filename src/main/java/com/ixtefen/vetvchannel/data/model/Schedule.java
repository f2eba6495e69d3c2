/*
 * Holds one broadcast of the schedule: the caller passes the day, game and channel it found the
 * broadcast under, and the constructor reads the broadcast's own fields from its detail object.
 * Times are kept as the strings read, never parsed.
 */
package com.ixtefen.vetvchannel.data.model;

import org.json.JSONObject;

/**
 * One broadcast of the schedule: the day, the game and the channel it is under, and its own
 * details (title, start and end time, whether it is live now).
 */
public class Schedule {
    private final String day;
    private final String gameId;
    private final String gameTitle;
    private final String channelId;
    private final String channelTitle;
    private final String title;
    private final String startTime;
    private final String endTime;
    private final boolean live;

    public Schedule(String day, String gameId, String gameTitle, String channelId, String channelTitle,
            JSONObject detail) {
        this.day = day;
        this.gameId = gameId;
        this.gameTitle = gameTitle;
        this.channelId = channelId;
        this.channelTitle = channelTitle;
        // Missing detail keys become empty strings through optString.
        this.title = detail.optString("title");
        this.startTime = detail.optString("start_time");
        this.endTime = detail.optString("end_time");
        // optBoolean gives false when is_live is missing, so an entry without it counts as not
        // live.
        this.live = detail.optBoolean("is_live");
    }

    public String getDay() {
        return day;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isLive() {
        return live;
    }
}
