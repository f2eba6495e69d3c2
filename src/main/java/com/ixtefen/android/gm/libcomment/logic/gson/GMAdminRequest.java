/*
 * An immutable admin request body serialized by Gson: app_id and resource_type are renamed keys,
 * while uid and region use the field names.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMAdminRequest {

    public final long uid;

    public final String region;

    @SerializedName("app_id")
    public final long appId;

    @SerializedName("resource_type")
    public final String resourceType;

    /**
     * Copies the builder's values once, so later builder changes don't alter a built request.
     */
    protected GMAdminRequest(GMAdminRequest$BaseBuilder<?> builder) {
        uid = builder.uid;
        region = builder.region;
        appId = builder.appId;
        resourceType = builder.resourceType;
    }

}
