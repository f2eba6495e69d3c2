package com.ixtefen.gxx.protocol.gson.game;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.gamecenter.game.model.GiftSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky draw server's answer to the gift list: the games with their wheels, the server's
 * time and when the user may spin again (seconds since 1970), and whether it reminds the user.
 */
public class AllGameLuckyGiftsInfo {
    /**
     * Gson model of the gift list answer. games starts as an empty list, so it is non-null unless
     * the JSON sets it to null, and missing numbers read 0.
     */
    @SerializedName("result")
    public int result;
    @SerializedName("server_time")
    public int serverTime;
    @SerializedName("expiry_time")
    public int expiryTime;
    @SerializedName("notify")
    public int notify;
    @SerializedName("games")
    public List<GiftSetting> games = new ArrayList<GiftSetting>();
}
