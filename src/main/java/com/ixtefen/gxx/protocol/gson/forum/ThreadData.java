/*
 * Gson model of a forum thread: ids, title, content and attachments.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

public class ThreadData {

    @SerializedName("thread_id")
    public int thread_id;

    @SerializedName("forum_id")
    public long forum_id;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * Kept as a raw string; it is not parsed into AttachmentData objects.
     */
    @SerializedName("attachments")
    public String attachments;

}
