/*
 * A delete request body that sends the chosen comment id as comment_id, together with the
 * inherited fields.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMDeleteCommentRequest extends GMRequest {

    @SerializedName("comment_id")
    public final long commentId;

    protected GMDeleteCommentRequest(GMDeleteCommentRequest$Builder builder) {
        super(builder);
        commentId = builder.commentId;
    }

}
