/*
 * Stats query body with no fields of its own, only the uid and "obj_id" set by GMRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMObjectStatsRequest extends GMRequest {
    protected GMObjectStatsRequest(GMObjectStatsRequest$Builder gmObjectStatsRequestBuilder) {
        super(gmObjectStatsRequestBuilder);
    }
}
