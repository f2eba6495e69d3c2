/*
 * Declares every request the comment library sends to the server, one method per call. Each method
 * takes a request object from the gson package and returns either the bare GMResponse or a reply
 * type that extends it, throwing IOException when the exchange fails. The interface keeps no state
 * and needs no order of calls: the caller builds the request, calls from a background thread and
 * reads the reply. The notification calls differ from the rest in taking a region string beside
 * the request.
 */
package com.ixtefen.android.gm.libcomment.logic.api;

import com.ixtefen.android.gm.libcomment.logic.gson.GMAdminRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMAdminResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMBanRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentListRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentListResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCreateCommentRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCreateCommentResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMDeleteCommentRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMHotCommentListRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMLikeRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiListRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiListResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiReadRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiUnreadCountGamesResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiUnreadCountResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiUserRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMObjectStatsRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMObjectStatsResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMTrackCommentListViewRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMUpdateCommentRequest;

import java.io.IOException;

/**
 * The comment server as the library calls it; the app registers its implementation with
 * CommentLogic. Every call blocks, so callers stay off the UI thread.
 */
public interface CommentApi {
    GMObjectStatsResponse getObjectStats(GMObjectStatsRequest request) throws IOException;

    GMCommentListResponse getComments(GMCommentListRequest request) throws IOException;

    /**
     * Hot comments come back in the same GMCommentListResponse as the plain list, so one code path
     * can show either.
     */
    GMCommentListResponse getHotComments(GMHotCommentListRequest request) throws IOException;

    GMCommentResponse getComment(GMCommentRequest request) throws IOException;

    GMCreateCommentResponse createComment(GMCreateCommentRequest request) throws IOException;

    GMResponse updateComment(GMUpdateCommentRequest request) throws IOException;

    GMResponse deleteComment(GMDeleteCommentRequest request) throws IOException;

    GMResponse like(GMLikeRequest request) throws IOException;

    GMResponse banUser(GMBanRequest request) throws IOException;

    GMResponse trackCommentListView(GMTrackCommentListViewRequest request) throws IOException;

    /**
     * All five notification calls here take the region apart from the request object, so the same
     * request can be sent for any region.
     */
    GMNotiListResponse getNotifications(String region, GMNotiListRequest request) throws IOException;

    GMAdminResponse getAdminStatus(GMAdminRequest request) throws IOException;

    GMNotiUnreadCountResponse getUnreadNotiCount(String region, GMNotiUserRequest request) throws IOException;

    GMResponse readNotifications(String region, GMNotiReadRequest request) throws IOException;

    /**
     * Takes the same GMLikeRequest as like, so one request object serves both to add a like and to
     * take it back.
     */
    GMResponse deleteLike(GMLikeRequest request) throws IOException;

    /**
     * Shares its request type with deleteComment, so the same request can go to either call;
     * choosing between them is left to the caller.
     */
    GMResponse deleteCommentAsAdmin(GMDeleteCommentRequest request) throws IOException;

    GMNotiUnreadCountGamesResponse getGameUnreadNotificationCount(String region, GMNotiUserRequest request) throws IOException;

    /**
     * Unlike readNotifications, this needs no GMNotiReadRequest, only the user request that the
     * unread-count calls also take.
     */
    GMResponse readAllNotifications(String region, GMNotiUserRequest request) throws IOException;
}
