/*
 * Gson target for a count and its "last_modify_time"; toString gives, for example, "count=3,
 * last_modify_time=42".
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMNotiUnreadCountResponse extends GMResponse {
    public int count;

    @SerializedName("last_modify_time")
    public int lastModifyTime;

    @Override
    public String toString() {
        return "count=" + this.count + ", last_modify_time=" + this.lastModifyTime;
    }
}
