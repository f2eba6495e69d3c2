/*
 * Gson-mapped record of one won prize, where each field is filled from the JSON key in its
 * annotation, so "image" fills imageUrl and "time" fills time.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

/**
 * A prize the user won: its name, what it gives (info), its picture and when it was won.
 */
public class GiftPrize {
    @SerializedName("name")
    public String name;
    @SerializedName("info")
    public String info;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("time")
    public int time;
}
