/*
 * Builds the status update sent when the player changes state: its command is the status-update
 * command, and its message carries the status's numeric value, the Android client type, the video
 * URL, uid and device id.
 */
package com.ixtefen.gamecenter.network.stats;

import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.Constant$ClientType;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.Constant$Command;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.Constant$PlayerStatus;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PlayerStatusUpdateRequest;
import com.squareup.wire.Message;

/**
 * The player's status (play, pause, stop) for a video.
 */
public class VideoPlayStats extends StreamStats {
    private final String videoUrl;
    /**
     * Must not be null, because toMessage reads its value and would throw a NullPointerException.
     */
    private final Constant$PlayerStatus status;

    public VideoPlayStats(String videoUrl, Constant$PlayerStatus status) {
        this.videoUrl = videoUrl;
        this.status = status;
    }

    @Override
    int getCommand() {
        return Constant$Command.CMD_PLAYER_STATUS_UPDATE.getValue();
    }

    @Override
    Message<?, ?> toMessage(long uid, String deviceId) {
        return new PlayerStatusUpdateRequest(status.getValue(), Constant$ClientType.ANDROID.getValue(),
                videoUrl, uid, deviceId);
    }
}
