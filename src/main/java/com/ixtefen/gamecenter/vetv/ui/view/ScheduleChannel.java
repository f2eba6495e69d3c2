/*
 * An immutable record of one day's schedule entry. It names a game and a channel by string id and
 * title, and all fields are set once in the constructor.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

/**
 * A channel of the schedule on one day, under one game.
 */
public class ScheduleChannel {
    public final String day;
    public final String gameId;
    public final String gameTitle;
    public final String channelId;
    public final String channelTitle;

    public ScheduleChannel(String day, String gameId, String gameTitle, String channelId, String channelTitle) {
        this.day = day;
        this.gameId = gameId;
        this.gameTitle = gameTitle;
        this.channelId = channelId;
        this.channelTitle = channelTitle;
    }
}
