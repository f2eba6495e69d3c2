/*
 * Gson model of the answer to making a thread; each field stays null when the JSON omits it.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

/**
 * Create response, with an error string and a result.
 */
public class CreateThreadResponse {

    @SerializedName("error")
    public String error;

    @SerializedName("result")
    public CreateThreadResult result;

}
