/*
 * Implements CommentApi by forwarding each call to the shared Retrofit service in
 * CommentServiceHolder, choosing a host for each request. Calls about an object derive the host
 * from the prefix of its object id. Ban, admin and notification calls derive it from a region
 * string, either a request field or an argument. A static volatile flag sends every call to one
 * test host instead. Each method blocks on execute() and returns the decoded body, and network
 * IOExceptions reach the caller.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.text.TextUtils;

import com.ixtefen.android.gm.libcomment.logic.api.CommentApi;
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
import java.util.Locale;

public final class CMService
    implements CommentApi
{

    // The part of the object id before the first '_' selects the region host.
    private String getObjectHost(String objectId)
    {
        // The test flag wins over the object id, so every region maps to the same test host.
        if (useTestServer)
        {
            return "test.comment.app.example";
        }
        // Worked cases for the prefix: "EU_42" gives "eu", and "eu_a_b" also gives only "eu". "42"
        // has no separator and gives "". "_42" gives an empty first part, and "eu_" gives "" too,
        // because split drops trailing empty strings and leaves a single element. A null objectId
        // throws NullPointerException here.
        String parts[] = objectId.split("_");
        return String.format("comment%s.app.example", new Object[] {
            parts.length > 1 ? parts[0].toLowerCase(Locale.ROOT) : ""
        });
    }

    private static String getRegionHost(String region)
    {
        if (useTestServer)
        {
            return "test.comment.app.example";
        }
        // A null or empty region puts nothing in the %s slot. Otherwise it is lowercased with
        // Locale.ROOT, so the host does not depend on the device language (for example Turkish
        // dotted and dotless i).
        return String.format("comment%s.app.example", new Object[] {
            TextUtils.isEmpty(region) ? "" : region.toLowerCase(Locale.ROOT)
        });
    }

    /**
     * The field is volatile, so a change made on one thread is seen by the next host lookup on any
     * thread. Calls already built keep their host.
     */
    public static void setUseTestServer(boolean enabled)
    {
        useTestServer = enabled;
    }

    @Override
    public final GMObjectStatsResponse getObjectStats(GMObjectStatsRequest gmobjectstatsrequest)
        throws IOException
    {
        // execute() blocks the calling thread until the response arrives. body() is null when the
        // HTTP status is not successful, so callers must handle a null result as well as
        // IOException.
        return (GMObjectStatsResponse)CommentServiceHolder.service.getObjectStats(getObjectHost(gmobjectstatsrequest.objectId), gmobjectstatsrequest).execute().body();
    }

    @Override
    public final GMCommentListResponse getComments(GMCommentListRequest gmcommentlistrequest)
        throws IOException
    {
        return (GMCommentListResponse)CommentServiceHolder.service.getComments(getObjectHost(gmcommentlistrequest.objectId), gmcommentlistrequest).execute().body();
    }

    @Override
    public final GMCommentListResponse getHotComments(GMHotCommentListRequest gmhotcommentlistrequest)
        throws IOException
    {
        return (GMCommentListResponse)CommentServiceHolder.service.getHotComments(getObjectHost(gmhotcommentlistrequest.objectId), gmhotcommentlistrequest).execute().body();
    }

    @Override
    public final GMCommentResponse getComment(GMCommentRequest gmcommentrequest)
        throws IOException
    {
        return (GMCommentResponse)CommentServiceHolder.service.getComment(getObjectHost(gmcommentrequest.objectId), gmcommentrequest).execute().body();
    }

    @Override
    public final GMCreateCommentResponse createComment(GMCreateCommentRequest gmcreatecommentrequest)
        throws IOException
    {
        return (GMCreateCommentResponse)CommentServiceHolder.service.create(getObjectHost(gmcreatecommentrequest.objectId), gmcreatecommentrequest).execute().body();
    }

    @Override
    public final GMResponse updateComment(GMUpdateCommentRequest gmupdatecommentrequest)
        throws IOException
    {
        return (GMResponse)CommentServiceHolder.service.update(getObjectHost(gmupdatecommentrequest.objectId), gmupdatecommentrequest).execute().body();
    }

    @Override
    public final GMResponse deleteComment(GMDeleteCommentRequest gmdeletecommentrequest)
        throws IOException
    {
        // Shares the object-host routing with deleteCommentAsAdmin; only the endpoint differs.
        return (GMResponse)CommentServiceHolder.service.delete(getObjectHost(gmdeletecommentrequest.objectId), gmdeletecommentrequest).execute().body();
    }

    @Override
    public final GMResponse like(GMLikeRequest gmlikerequest)
        throws IOException
    {
        return (GMResponse)CommentServiceHolder.service.like(getObjectHost(gmlikerequest.objectId), gmlikerequest).execute().body();
    }

    @Override
    public final GMResponse banUser(GMBanRequest gmbanrequest)
        throws IOException
    {
        // Routed by the request's own region field rather than an object id, so a ban with no
        // region goes to the host with no prefix.
        return (GMResponse)CommentServiceHolder.service.banUser(getRegionHost(gmbanrequest.region), gmbanrequest).execute().body();
    }

    @Override
    public final GMResponse trackCommentListView(GMTrackCommentListViewRequest gmtrackcommentlistviewrequest)
        throws IOException
    {
        return (GMResponse)CommentServiceHolder.service.trackCommentListView(getObjectHost(gmtrackcommentlistviewrequest.objectId), gmtrackcommentlistviewrequest).execute().body();
    }

    @Override
    public final GMNotiListResponse getNotifications(String region, GMNotiListRequest gminotilistrequest)
        throws IOException
    {
        // The notification methods take the region as a separate argument because their request
        // bodies carry no object id.
        return (GMNotiListResponse)CommentServiceHolder.service.getNotifications(getRegionHost(region), gminotilistrequest).execute().body();
    }

    @Override
    public final GMAdminResponse getAdminStatus(GMAdminRequest gmadminrequest)
        throws IOException
    {
        // Like banUser, the host comes from the request's region field.
        return (GMAdminResponse)CommentServiceHolder.service.getAdminStatus(getRegionHost(gmadminrequest.region), gmadminrequest).execute().body();
    }

    @Override
    public final GMNotiUnreadCountResponse getUnreadNotiCount(String region, GMNotiUserRequest gminotiuserrequest)
        throws IOException
    {
        return (GMNotiUnreadCountResponse)CommentServiceHolder.service.getUnreadNotiCount(getRegionHost(region), gminotiuserrequest).execute().body();
    }

    @Override
    public final GMResponse readNotifications(String region, GMNotiReadRequest gminotireadrequest)
        throws IOException
    {
        return (GMResponse)CommentServiceHolder.service.readNotifications(getRegionHost(region), gminotireadrequest).execute().body();
    }

    @Override
    public final GMResponse deleteLike(GMLikeRequest gmlikerequest)
        throws IOException
    {
        // Uses the like's object id for the host, so adding and removing a like reach the same
        // region.
        return (GMResponse)CommentServiceHolder.service.deleteLike(getObjectHost(gmlikerequest.objectId), gmlikerequest).execute().body();
    }

    @Override
    public final GMResponse deleteCommentAsAdmin(GMDeleteCommentRequest gmdeletecommentrequest)
        throws IOException
    {
        return (GMResponse)CommentServiceHolder.service.deleteAdmin(getObjectHost(gmdeletecommentrequest.objectId), gmdeletecommentrequest).execute().body();
    }

    @Override
    public final GMNotiUnreadCountGamesResponse getGameUnreadNotificationCount(String region, GMNotiUserRequest gminotiuserrequest)
        throws IOException
    {
        // Same region routing as getUnreadNotiCount, but with a per-game count response.
        return (GMNotiUnreadCountGamesResponse)CommentServiceHolder.service.getGameUnreadNotificationCount(getRegionHost(region), gminotiuserrequest).execute().body();
    }

    @Override
    public final GMResponse readAllNotifications(String region, GMNotiUserRequest gminotiuserrequest)
        throws IOException
    {
        return (GMResponse)CommentServiceHolder.service.readAllNotifications(getRegionHost(region), gminotiuserrequest).execute().body();
    }

    /**
     * Shared by all instances and read on every host lookup. It starts false, which means
     * production hosts.
     */
    private static volatile boolean useTestServer = false;

}
