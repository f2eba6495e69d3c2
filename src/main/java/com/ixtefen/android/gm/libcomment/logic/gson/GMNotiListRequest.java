/*
 * Immutable body of a notification list query, which Gson writes with startIndex as "start" and
 * gameId as "game_id". The protected constructor reads every field from a
 * GMNotiListRequest$Builder.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMNotiListRequest {
    public final long uid;

    @SerializedName("start")
    public final int startIndex;
    public final int size;

    @SerializedName("game_id")
    public final Long gameId;

    protected GMNotiListRequest(GMNotiListRequest$Builder gmNotiListRequestBuilder) {
        this.uid = gmNotiListRequestBuilder.uid;
        this.startIndex = gmNotiListRequestBuilder.startIndex;
        this.size = gmNotiListRequestBuilder.size;
        this.gameId = gmNotiListRequestBuilder.gameId;
    }
}
