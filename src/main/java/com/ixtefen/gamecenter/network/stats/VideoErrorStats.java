/*
 * Builds the player error report: its command is the error-report command, and its message carries
 * the Android client type, the video URL, the caller's uid and device id, and a nested error
 * report.
 */
package com.ixtefen.gamecenter.network.stats;

import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.Constant$ClientType;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.Constant$Command;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.ErrorReport;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PlayerErrorReportRequest;
import com.ixtefen.gamecenter.util.UserAgentUtils;
import com.squareup.wire.Message;

/**
 * A playback error of a video, with the player's user agent.
 */
public class VideoErrorStats extends StreamStats {
    private final String videoUrl;
    private final String description;

    public VideoErrorStats(String videoUrl, String description) {
        this.videoUrl = videoUrl;
        this.description = description;
    }

    @Override
    int getCommand() {
        return Constant$Command.CMD_PLAYER_ERROR_REPORT.getValue();
    }

    @Override
    Message<?, ?> toMessage(long uid, String deviceId) {
        // A null description becomes an empty string, so the nested ErrorReport always gets text;
        // the user agent is built here with the "play_video" argument each time the message is
        // made, not when the stats object is constructed.
        return new PlayerErrorReportRequest(Constant$ClientType.ANDROID.getValue(), videoUrl, uid, deviceId,
                new ErrorReport(description == null ? "" : description, UserAgentUtils.getUserAgent("play_video")));
    }
}
