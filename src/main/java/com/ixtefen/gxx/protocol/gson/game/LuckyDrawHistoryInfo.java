/*
 * Gson model of the prize history answer with its result code; history starts as an empty list, so
 * it is non-null when the key is missing.
 */
package com.ixtefen.gxx.protocol.gson.game;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.gamecenter.game.model.GiftPrize;

import java.util.ArrayList;
import java.util.List;

/**
 * The prizes the user won, newest first.
 */
public class LuckyDrawHistoryInfo {
    @SerializedName("result")
    public int result;
    @SerializedName("history")
    public List<GiftPrize> history = new ArrayList<GiftPrize>();
}
