/*
 * Update request carrying "comment_id" and "extra_data" together with the parent's uid and obj_id,
 * plus a local timestamp taken when the request is constructed.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMUpdateCommentRequest extends GMRequest {
    @SerializedName("comment_id")
    public final long commentId;
    @SerializedName("extra_data")
    public final GMExtraData data;
    // Creation time in seconds; not serialized.
    public final transient int createTime;

    protected GMUpdateCommentRequest(GMUpdateCommentRequest$Builder gmUpdateCommentRequestBuilder) {
        super(gmUpdateCommentRequestBuilder);
        this.commentId = gmUpdateCommentRequestBuilder.commentId;
        this.data = gmUpdateCommentRequestBuilder.data;
        // Integer division truncates, so 5,999 ms becomes 5 s.
        this.createTime = (int) (System.currentTimeMillis() / 1000);
    }
}
