/*
 * Gson model with the single thread_id field of a create-thread result.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

public class CreateThreadResult {

    @SerializedName("thread_id")
    public int thread_id;

}
