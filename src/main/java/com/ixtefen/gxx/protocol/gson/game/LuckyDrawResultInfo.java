/*
 * Gson model that adds a result code and two times to LuckyResult's prize fields, all read from
 * one JSON object; missing numbers read 0.
 */
package com.ixtefen.gxx.protocol.gson.game;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.gamecenter.game.model.LuckyResult;

/**
 * The lucky draw server's answer to a spin: the prize won (LuckyResult), or a "result" code other
 * than 0, with the server's time and the time of the next spin.
 */
public class LuckyDrawResultInfo extends LuckyResult {
    @SerializedName("result")
    public int result;
    @SerializedName("server_time")
    public int serverTime;
    @SerializedName("expiry_time")
    public int expiryTime;
}
