/*
 * Gson target for one page of notifications from "notification_list", with its start and size
 * values and the inherited error field.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMNotiListResponse extends GMResponse {
    @SerializedName("notification_list")
    public List<GMNotification> list;

    @SerializedName("start")
    public int startIndex;

    public int size;
}
