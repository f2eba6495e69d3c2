/*
 * Mutable builder for PlayerErrorReportRequest: the client type, video URL, user id, device id and
 * a nested ErrorReport are held in public fields, set through chaining setters, and handed to the
 * constructor by build().
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;

public final class PlayerErrorReportRequest$Builder extends Message.Builder<PlayerErrorReportRequest, PlayerErrorReportRequest$Builder> {
    public Integer client_type;

    public String video_url;

    public Long uid;

    public String device_id;

    public ErrorReport report;

    public PlayerErrorReportRequest$Builder client_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public PlayerErrorReportRequest$Builder video_url(String video_url) {
        this.video_url = video_url;
        return this;
    }

    public PlayerErrorReportRequest$Builder uid(Long uid) {
        this.uid = uid;
        return this;
    }

    public PlayerErrorReportRequest$Builder device_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    /**
     * Stores the given ErrorReport reference as is; build() nests that same object in the request.
     */
    public PlayerErrorReportRequest$Builder report(ErrorReport report) {
        this.report = report;
        return this;
    }

    @Override
    public PlayerErrorReportRequest build() {
        // Unset fields go through as null, with the base builder's unknown fields attached last.
        return new PlayerErrorReportRequest(client_type, video_url, uid, device_id, report, super.buildUnknownFields());
    }
}
