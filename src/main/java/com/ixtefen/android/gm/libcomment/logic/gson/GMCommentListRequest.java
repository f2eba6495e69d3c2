/*
 * A comment list request body; each builder option maps to its own JSON key, for example
 * startIndex to start and replyOrder to replies_order.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMCommentListRequest extends GMRequest {

    @SerializedName("root_id")
    public final long rootCommentId;

    @SerializedName("replies")
    public final int numReplies;

    @SerializedName("start")
    public final int startIndex;

    @SerializedName("size")
    public final int size;

    @SerializedName("order")
    public final int order;

    @SerializedName("replies_order")
    public final int replyOrder;

    protected GMCommentListRequest(GMCommentListRequest$Builder builder) {
        // super(builder) copies the inherited fields first, and then the six list options are read
        // from the builder.
        super(builder);
        rootCommentId = builder.rootCommentId;
        numReplies = builder.numReplies;
        startIndex = builder.startIndex;
        size = builder.size;
        order = builder.order;
        replyOrder = builder.replyOrder;
    }

}
