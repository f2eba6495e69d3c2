/*
 * Gson model of a game's navigation bar colours as two strings; it is Serializable, so it can
 * travel in an Intent or a Bundle.
 */
package com.ixtefen.gxx.protocol.gson.game.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameNavBarConfig implements Serializable {

    @Expose
    @SerializedName("bgColor")
    public String bgColor;

    @Expose
    @SerializedName("titleColor")
    public String titleColor;
}
