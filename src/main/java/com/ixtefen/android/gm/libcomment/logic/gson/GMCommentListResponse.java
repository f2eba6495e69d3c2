/*
 * Gson model of a page of comments: the start and size keys, plus comment_list parsed into
 * GMComment objects.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMCommentListResponse extends GMResponse {

    @SerializedName("start")
    public int startIndex;
    public int size;
    @SerializedName("comment_list")
    public List<GMComment> comments;

}
