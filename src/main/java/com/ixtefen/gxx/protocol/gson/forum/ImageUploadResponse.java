/*
 * Gson envelope of an image upload reply: an error string and a nested result.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

public class ImageUploadResponse {

    @SerializedName("error")
    public String error;

    @SerializedName("result")
    public ImageUploadResult result;

}
