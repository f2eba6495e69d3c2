/*
 * A hot comment list request body: replySize is sent as replies, replyOrder as replies_order, and
 * threshold under its own name.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMHotCommentListRequest extends GMRequest {

    @SerializedName("replies")
    public final int replySize;

    public final Integer threshold;

    @SerializedName("replies_order")
    public final Integer replyOrder;

    protected GMHotCommentListRequest(GMHotCommentListRequest$Builder builder) {
        super(builder);
        replySize = builder.replySize;
        // A null threshold or replyOrder from the builder stays null here.
        threshold = builder.threshold;
        replyOrder = builder.replyOrder;
    }

}
