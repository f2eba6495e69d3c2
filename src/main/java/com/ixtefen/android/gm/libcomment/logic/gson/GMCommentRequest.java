/*
 * A single-comment request body that sends commentId as comment_id and numReplies as replies,
 * alongside the inherited fields.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMCommentRequest extends GMRequest {

    @SerializedName("comment_id")
    public final long commentId;

    @SerializedName("replies")
    public final int numReplies;

    protected GMCommentRequest(GMCommentRequest$Builder builder) {
        // super(builder) sets the inherited fields before these two.
        super(builder);
        commentId = builder.commentId;
        numReplies = builder.numReplies;
    }
}
