/*
 * Gson model that adds the answered post's id, author and place to BasicContent's text and
 * attachments. Numeric fields read 0 when the JSON omits them.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

/**
 * The post that a post or a reply answers: its author, place in the thread and content.
 */
public class ParentPostContent extends BasicContent {

    @SerializedName("post_id")
    public long postId;

    @SerializedName("uid")
    public long uid;

    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("floor")
    public int floor;

    @SerializedName("status")
    public int status;

}
