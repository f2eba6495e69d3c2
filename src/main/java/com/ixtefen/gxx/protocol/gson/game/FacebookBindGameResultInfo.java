/*
 * Gson model that holds only the result code; a missing field reads 0.
 */
package com.ixtefen.gxx.protocol.gson.game;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to connecting a game to the user's Facebook account: 0, or an error code.
 */
public class FacebookBindGameResultInfo {
    @SerializedName("result")
    public int result;
}
