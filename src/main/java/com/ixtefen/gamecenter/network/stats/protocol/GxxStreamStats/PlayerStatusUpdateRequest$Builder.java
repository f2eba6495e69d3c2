/*
 * Collects the five request fields through chainable setters and turns them into an immutable
 * PlayerStatusUpdateRequest on build. Any field never set stays null and reaches the message as
 * null.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;

public final class PlayerStatusUpdateRequest$Builder extends Message.Builder<PlayerStatusUpdateRequest, PlayerStatusUpdateRequest$Builder> {
    public Integer client_type;
    public String device_id;
    public Integer player_status;
    public Long uid;
    public String video_url;

    public final PlayerStatusUpdateRequest$Builder player_status(Integer playerStatus) {
        this.player_status = playerStatus;
        return this;
    }

    public final PlayerStatusUpdateRequest$Builder client_type(Integer clientType) {
        this.client_type = clientType;
        return this;
    }

    public final PlayerStatusUpdateRequest$Builder video_url(String videoUrl) {
        this.video_url = videoUrl;
        return this;
    }

    public final PlayerStatusUpdateRequest$Builder uid(Long uid) {
        this.uid = uid;
        return this;
    }

    public final PlayerStatusUpdateRequest$Builder device_id(String deviceId) {
        this.device_id = deviceId;
        return this;
    }

    /**
     * Fields are passed in the constructor's parameter order: status, client type, video URL, uid,
     * device id. buildUnknownFields carries over any unknown fields added to the builder, such as
     * those copied in by newBuilder.
     */
    @Override
    public final PlayerStatusUpdateRequest build() {
        return new PlayerStatusUpdateRequest(this.player_status, this.client_type, this.video_url, this.uid, this.device_id, super.buildUnknownFields());
    }
}
