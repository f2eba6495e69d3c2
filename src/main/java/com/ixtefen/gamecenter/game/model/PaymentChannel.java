/*
 * Gson-mapped payment channel whose package-private fields are filled by Gson through reflection
 * and are exposed outside the package only through the two getters.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

/**
 * A way to top up shells in the user's region: its id (a multiple of 1000 for prepaid cards,
 * else True Money) and name.
 */
public class PaymentChannel {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
