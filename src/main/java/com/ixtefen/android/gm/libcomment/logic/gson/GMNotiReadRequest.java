/*
 * User request that adds notification ids, written as "noti_ids", to the uid, game_id and region
 * copied by the parent constructor.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMNotiReadRequest extends GMNotiUserRequest {
    @SerializedName("noti_ids")
    public final List<Long> notiIds;

    public GMNotiReadRequest(GMNotiReadRequest$Builder gmNotiReadRequestBuilder) {
        super(gmNotiReadRequestBuilder);
        this.notiIds = gmNotiReadRequestBuilder.notiIds;
    }
}
