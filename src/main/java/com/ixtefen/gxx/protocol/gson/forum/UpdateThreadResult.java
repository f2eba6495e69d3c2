package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

/**
 * Its only field is named thread_id, but it holds the JSON "status" value.
 */
public class UpdateThreadResult {

    // read from the "status" field of the response
    @SerializedName("status")
    public int thread_id;


}
