/*
 * Gson maps the JSON keys to the fields. LikeClickListener reads liked to pick its request, then
 * overwrites liked and likeCount from the server's answer.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.model;

import com.google.gson.annotations.SerializedName;

/**
 * An image of the discover gallery as the user sees it: its likes, whether the user liked it,
 * and its comments.
 */
public class ImageInfo {
    @SerializedName("id")
    public long imageId;
    @SerializedName("likes")
    public int likeCount;
    @SerializedName("comments")
    public int commentCount;
    @SerializedName("liked")
    public boolean liked;
}
