/*
 * Gson envelope of an update-thread reply: an error string and a nested result.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

public class UpdateThreadResponse {

    @SerializedName("error")
    public String error;

    @SerializedName("result")
    public UpdateThreadResult result;


}
