/*
 * Immutable base request body holding uid and objectId, which is sent as "obj_id"; subclasses pass
 * their builders to the protected constructor.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMRequest {
    public final long uid;
    @SerializedName("obj_id")
    public final String objectId;

    protected GMRequest(GMRequest$Builder<?> gmRequestBuilder) {
        this.uid = gmRequestBuilder.uid;
        this.objectId = gmRequestBuilder.objectId;
    }
}
