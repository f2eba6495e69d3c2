/*
 * A like request body that sends the comment id as comment_id next to the inherited fields.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMLikeRequest extends GMRequest {

    @SerializedName("comment_id")
    public final long commentId;

    protected GMLikeRequest(GMLikeRequest$Builder builder) {
        super(builder);
        commentId = builder.commentId;
    }

}
