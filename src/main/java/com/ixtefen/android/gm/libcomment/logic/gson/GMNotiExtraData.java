/*
 * Gson model with an avatar URL, a count, a username, a url, a thread_title, and a GMExtraData
 * read from the comment key into rootComment.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMNotiExtraData {

    @SerializedName("avatar")
    public String iconUrl;

    public int num;

    public String username;

    public String url;

    @SerializedName("thread_title")
    public String threadTitle;

    @SerializedName("comment")
    public GMExtraData rootComment;

}
