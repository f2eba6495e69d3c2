/*
 * Gson model holding a uid and an admin flag, read from the "admin" key.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMAdminResponse extends GMResponse {

    public long uid;

    @SerializedName("admin")
    public boolean isAdmin;

}
