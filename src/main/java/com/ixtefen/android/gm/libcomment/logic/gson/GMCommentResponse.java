/*
 * Gson model holding one GMComment under the comment key.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMCommentResponse extends GMResponse {
    public GMComment comment;
}
