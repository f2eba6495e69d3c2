/*
 * Gson model of a create-comment reply, giving the new comment's id from comment_id.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMCreateCommentResponse extends GMResponse {

    @SerializedName("comment_id")
    public long commentId;

}
