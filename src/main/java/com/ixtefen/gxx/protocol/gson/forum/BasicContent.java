/*
 * Gson model that other post types extend; a field is null when the JSON omits it.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The text and attachments of a post.
 */
public class BasicContent {

    @SerializedName("content")
    public String content;

    @SerializedName("attachments")
    public List<AttachmentData> attachments;

}
