/*
 * Immutable user request body with uid, region and "game_id"; the constructor accepts any
 * GMNotiUserRequest$BaseBuilder, so subclasses such as GMNotiReadRequest reuse it through super.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMNotiUserRequest {
    public final long uid;
    @SerializedName("game_id")
    public final Long gameId;
    public final String region;

    public GMNotiUserRequest(GMNotiUserRequest$BaseBuilder<?> baseBuilder) {
        this.uid = baseBuilder.uid;
        this.gameId = baseBuilder.gameId;
        this.region = baseBuilder.region;
    }
}
