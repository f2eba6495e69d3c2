/*
 * Request with no fields of its own; it carries only the uid and "obj_id" from GMRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMTrackCommentListViewRequest extends GMRequest {
    protected GMTrackCommentListViewRequest(GMTrackCommentListViewRequest$Builder gmTrackCommentListViewRequestBuilder) {
        super(gmTrackCommentListViewRequestBuilder);
    }
}
