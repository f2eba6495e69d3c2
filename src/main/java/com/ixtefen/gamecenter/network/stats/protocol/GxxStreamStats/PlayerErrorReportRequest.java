/*
 * Immutable message reporting a player error: a numeric client type, a video URL, a 64-bit user
 * id, a device id string and a nested ErrorReport, carried as proto fields 1 to 5. Instances are
 * built through the constructors or PlayerErrorReportRequest$Builder, and newBuilder copies all
 * fields and the unknown fields back into a builder. Equality, hashing and toString reach into the
 * nested report through its own equals, hashCode and toString.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PlayerErrorReportRequest extends Message<PlayerErrorReportRequest, PlayerErrorReportRequest$Builder> {
    /**
     * None of the DEFAULT_* constants are substituted anywhere in this class; absent fields stay
     * null.
     */
    public static final String DEFAULT_DEVICE_ID = "";

    public static final String DEFAULT_VIDEO_URL = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<PlayerErrorReportRequest> ADAPTER = new PlayerErrorReportRequestAdapter();

    /**
     * 0 is not a Constant$ClientType value, so Constant$ClientType.fromValue(0) returns null.
     */
    public static final Integer DEFAULT_CLIENT_TYPE = 0;

    public static final Long DEFAULT_UID = 0L;

    /**
     * A raw UINT32 number: 1, 2 and 3 match WEB, ANDROID and IOS in Constant$ClientType, and a
     * Java Integer shows wire values above 2147483647 as negative.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 1
    )
    public final Integer client_type;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String video_url;

    /**
     * UINT64 held in a signed Long, so user ids of 2^63 or more read back negative.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 3
    )
    public final Long uid;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4
    )
    public final String device_id;

    /**
     * Encoded at tag 5 as a nested message through ErrorReport's own ADAPTER; null means there is
     * no report.
     */
    @WireField(
        adapter = "com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.ErrorReport#ADAPTER",
        tag = 5
    )
    public final ErrorReport report;

    @Override
    public PlayerErrorReportRequest$Builder newBuilder() {
        PlayerErrorReportRequest$Builder builder = new PlayerErrorReportRequest$Builder();
        builder.client_type = client_type;
        builder.video_url = video_url;
        builder.uid = uid;
        builder.device_id = device_id;
        // Copies the reference to the nested report, not a deep copy; ErrorReport's fields are
        // final, so sharing the object cannot change this message.
        builder.report = report;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public PlayerErrorReportRequest(Integer client_type, String video_url, Long uid, String device_id, ErrorReport report) {
        super(ADAPTER, ByteString.EMPTY);
        this.client_type = client_type;
        this.video_url = video_url;
        this.uid = uid;
        this.device_id = device_id;
        this.report = report;
    }

    public PlayerErrorReportRequest(Integer client_type, String video_url, Long uid, String device_id, ErrorReport report, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.client_type = client_type;
        this.video_url = video_url;
        this.uid = uid;
        this.device_id = device_id;
        this.report = report;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerErrorReportRequest)) return false;
        PlayerErrorReportRequest o = (PlayerErrorReportRequest) other;
        // report is compared with ErrorReport.equals, so differing unknown fields inside the
        // nested report also make two requests unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(client_type, o.client_type)
                && Internal.equals(video_url, o.video_url)
                && Internal.equals(uid, o.uid)
                && Internal.equals(device_id, o.device_id)
                && Internal.equals(report, o.report);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field after the first computation; the nested report
        // caches its own hashCode on its own object.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
            result = result * 37 + (report != null ? report.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (client_type != null) builder.append(", client_type=").append(client_type);
        if (video_url != null) builder.append(", video_url=").append(video_url);
        if (uid != null) builder.append(", uid=").append(uid);
        if (device_id != null) builder.append(", device_id=").append(device_id);
        if (report != null) builder.append(", report=").append(report);
        // Nested output appears inline: for example, uid=5 with a report holding description=x
        // gives PlayerErrorReportRequest{uid=5, report=ErrorReport{description=x}}.
        return builder.replace(0, 2, "PlayerErrorReportRequest{").append('}').toString();
    }
}
