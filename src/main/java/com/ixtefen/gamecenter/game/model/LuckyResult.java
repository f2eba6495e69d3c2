/*
 * Gson-mapped result of one spin, with a nested GiftPrize parsed from the "prize" object and the
 * plain fields bound by their annotation keys.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of a spin: the prize of the wheel won (giftId) and what it gives, with the
 * server's note and the achievement the spin counted for.
 */
public class LuckyResult {
    @SerializedName("gift_id")
    public int giftId;
    @SerializedName("prize")
    public GiftPrize prize;
    @SerializedName("note")
    public String note;
    @SerializedName("achievement")
    public String achievement;
}
