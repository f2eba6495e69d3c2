/*
 * Gson model of one "more" menu entry: name, icon, url, type, login flag.
 */
package com.ixtefen.gxx.protocol.gson.game.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameMoreItemConfig implements Serializable {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * Boxed, so a missing key keeps false but an explicit JSON null sets it to null.
     */
    @Expose
    @SerializedName("requireLogin")
    public Boolean requireLogin = false;

}
