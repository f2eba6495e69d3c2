/*
 * Gson target for an object's stats: the comment count, the combined count of comments and
 * replies, the like count, its "obj_id", and the "self_like" flag.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMObjectStatsResponse extends GMResponse {
    @SerializedName("comments")
    public int numComments;
    @SerializedName("comments_and_replies")
    public int numCommentsCompound;
    @SerializedName("likes")
    public int numLikes;
    @SerializedName("obj_id")
    public String objectId;
    @SerializedName("self_like")
    public boolean isLiked;
}
