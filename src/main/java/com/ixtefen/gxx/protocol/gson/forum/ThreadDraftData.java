/*
 * Gson model of a thread draft: forum and thread ids, text, image lists and a link.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreadDraftData {

    @SerializedName("forum_id")
    public long forum_id = 0;

    @SerializedName("thread_id")
    public int thread_id = 0;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("images")
    public List<String> images;

    /**
     * Its key is the camel-case "imageOriPath", unlike the other snake-case keys.
     */
    @SerializedName("imageOriPath")
    public List<String> imageOriPath;

    @SerializedName("link")
    public String link;
}
