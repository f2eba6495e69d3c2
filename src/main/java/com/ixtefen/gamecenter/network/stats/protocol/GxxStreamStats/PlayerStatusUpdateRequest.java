/*
 * Holds one player-status update as an immutable Wire protobuf message with five optional fields,
 * tagged 1 to 5 and encoded as uint32, string and uint64. Instances come from the constructors,
 * from PlayerStatusUpdateRequest$Builder or from ADAPTER. newBuilder copies a message back into a
 * builder so that a changed copy can be built. Equality, hashing and toString all cover the same
 * five fields plus the unknown fields kept with the message, and the hash is cached after its
 * first computation.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

public final class PlayerStatusUpdateRequest extends Message<PlayerStatusUpdateRequest, PlayerStatusUpdateRequest$Builder> {
    /**
     * These defaults name the protobuf zero value of each field, but the constructors do not apply
     * them, so an absent field stays null in the object.
     */
    public static final String DEFAULT_DEVICE_ID = "";
    public static final String DEFAULT_VIDEO_URL = "";
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<PlayerStatusUpdateRequest> ADAPTER = new PlayerStatusUpdateRequestAdapter();
    public static final Integer DEFAULT_PLAYER_STATUS = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final Long DEFAULT_UID = 0L;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer player_status;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer client_type;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String video_url;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long uid;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String device_id;

    /**
     * Creates a message with no unknown fields by delegating with ByteString.EMPTY.
     */
    public PlayerStatusUpdateRequest(Integer playerStatus, Integer clientType, String videoUrl, Long uid, String deviceId) {
        this(playerStatus, clientType, videoUrl, uid, deviceId, ByteString.EMPTY);
    }

    public PlayerStatusUpdateRequest(Integer player_status, Integer client_type, String video_url, Long uid, String device_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.player_status = player_status;
        this.client_type = client_type;
        this.video_url = video_url;
        this.uid = uid;
        this.device_id = device_id;
    }

    @Override
    public final PlayerStatusUpdateRequest$Builder newBuilder() {
        PlayerStatusUpdateRequest$Builder builder = new PlayerStatusUpdateRequest$Builder();
        builder.player_status = this.player_status;
        builder.client_type = this.client_type;
        builder.video_url = this.video_url;
        builder.uid = this.uid;
        builder.device_id = this.device_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        boolean shouldEqual;
        if (other == this) {
            shouldEqual = true;
        } else if (!(other instanceof PlayerStatusUpdateRequest)) {
            shouldEqual = false;
        } else {
            PlayerStatusUpdateRequest request2 = (PlayerStatusUpdateRequest) other;
            // Two requests match only when their unknown fields and all five fields are equal.
            // Internal.equals treats two nulls as equal, so a request with no fields set equals
            // any other empty request.
            shouldEqual = !unknownFields().equals(request2.unknownFields()) || !Internal.equals(this.player_status, request2.player_status) || !Internal.equals(this.client_type, request2.client_type) || !Internal.equals(this.video_url, request2.video_url) || !Internal.equals(this.uid, request2.uid) || !Internal.equals(this.device_id, request2.device_id) ? false : true;
        }
        return shouldEqual;
    }

    @Override
    public final int hashCode() {
        // The hash is cached in the inherited hashCode field. A computed result of 0 looks like
        // "not yet computed", so that value is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Each field is folded in with multiplier 37, and a null field counts as 0. For
            // example, a request with all fields null hashes to unknownFields().hashCode()
            // multiplied by 37 five times.
            hashCode = (((((((((unknownFields().hashCode() * 37) + (this.player_status != null ? this.player_status.hashCode() : 0)) * 37) + (this.client_type != null ? this.client_type.hashCode() : 0)) * 37) + (this.video_url != null ? this.video_url.hashCode() : 0)) * 37) + (this.uid != null ? this.uid.hashCode() : 0)) * 37) + (this.device_id != null ? this.device_id.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.player_status != null) {
            builder.append(", player_status=").append(this.player_status);
        }
        if (this.client_type != null) {
            builder.append(", client_type=").append(this.client_type);
        }
        if (this.video_url != null) {
            builder.append(", video_url=").append(this.video_url);
        }
        if (this.uid != null) {
            builder.append(", uid=").append(this.uid);
        }
        if (this.device_id != null) {
            builder.append(", device_id=").append(this.device_id);
        }
        // Each part starts with ", ", and replacing the first two characters swaps that leading
        // separator for the class name. For example, uid 7 alone gives
        // "PlayerStatusUpdateRequest{uid=7}", and with no fields set the empty buffer becomes
        // "PlayerStatusUpdateRequest{}".
        return builder.replace(0, 2, "PlayerStatusUpdateRequest{").append('}').toString();
    }
}
