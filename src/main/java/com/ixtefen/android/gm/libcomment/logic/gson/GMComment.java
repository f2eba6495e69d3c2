/*
 * Gson model of one comment: its like and reply counts, timestamps, extra data and a nested
 * reply_list of the same type, so replies are parsed recursively.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMComment {

    @SerializedName("comment_id")
    public long id;

    public long uid;
    public String username;

    @SerializedName("avatar")
    public String iconUrl;

    @SerializedName("likes")
    public int numLikes;

    @SerializedName("self_like")
    public boolean isLiked;

    @SerializedName("replies")
    public int numReplies;

    @SerializedName("create_time")
    public int createTime;

    @SerializedName("modify_time")
    public int updateTime;

    @SerializedName("extra_data")
    public GMExtraData data;

    /**
     * Null when the JSON has no reply_list, because Gson leaves absent fields at their default.
     */
    @SerializedName("reply_list")
    public List<GMComment> replies;

}
