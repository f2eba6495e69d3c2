/*
 * A new-comment request body: parent_id and extra_data go into the JSON, while createTime stays
 * local.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMCreateCommentRequest extends GMRequest {

    @SerializedName("parent_id")
    public final long parentCommentId;

    @SerializedName("extra_data")
    public final GMExtraData data;

    /**
     * Marked transient, so Gson skips it when serializing.
     */
    public final transient int createTime;

    protected GMCreateCommentRequest(GMCreateCommentRequest$Builder builder) {
        super(builder);
        parentCommentId = builder.parentCommentId;
        data = builder.data;
        // Whole seconds since the epoch, taken when build runs; for example, 5999 ms gives 5,
        // because the division truncates.
        createTime = (int) (System.currentTimeMillis() / 1000);
    }
}
