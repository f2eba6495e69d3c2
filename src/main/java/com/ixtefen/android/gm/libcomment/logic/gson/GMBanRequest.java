/*
 * A ban request body: the inherited admin fields plus banned_uid and recovery_time, taken from a
 * GMBanRequest$Builder.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMBanRequest extends GMAdminRequest {

    @SerializedName("banned_uid")
    public final long banUid;

    @SerializedName("recovery_time")
    public final int recoveryTime;

    protected GMBanRequest(GMBanRequest$Builder builder) {
        // super(builder) fills the admin fields first; only the ban builder is accepted, so banUid
        // and recoveryTime are available to read.
        super(builder);
        banUid = builder.banUid;
        recoveryTime = builder.recoveryTime;
    }

}
