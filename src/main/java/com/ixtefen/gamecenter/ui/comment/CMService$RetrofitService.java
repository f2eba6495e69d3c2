/*
 * Retrofit declaration of the comment backend's endpoints. Every method is a POST to an absolute
 * HTTPS URL whose host comes from the base path parameter, and the request object is sent as the
 * body through the Retrofit instance's converter. The methods return unexecuted Call objects;
 * CMService picks the host for each one and runs it synchronously. Several endpoints share request
 * or response types and differ only in their path.
 */
package com.ixtefen.gamecenter.ui.comment;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface CMService$RetrofitService
{

    /**
     * base fills the whole host between the scheme and the path, so it must be a bare host name,
     * with no scheme or slashes. For bans, CMService takes it from the request's region.
     */
    @POST("https://{base}/api/user/ban/")
    public abstract Call<GMResponse> banUser(@Path("base") String base, @Body GMBanRequest gmbanrequest);

    /**
     * Returns a typed create response, unlike update and delete, which return only the generic
     * GMResponse.
     */
    @POST("https://{base}/api/comments/create/")
    public abstract Call<GMCreateCommentResponse> create(@Path("base") String base, @Body GMCreateCommentRequest gmcreatecommentrequest);

    /**
     * delete and deleteAdmin send the same GMDeleteCommentRequest body; only the path separates
     * the user and admin variants.
     */
    @POST("https://{base}/api/comments/delete/")
    public abstract Call<GMResponse> delete(@Path("base") String base, @Body GMDeleteCommentRequest gmdeletecommentrequest);

    @POST("https://{base}/api/comments/admin/delete/")
    public abstract Call<GMResponse> deleteAdmin(@Path("base") String base, @Body GMDeleteCommentRequest gmdeletecommentrequest);

    /**
     * Takes the same GMLikeRequest as like, so adding and removing a like differ only by endpoint.
     */
    @POST("https://{base}/api/likes/delete/")
    public abstract Call<GMResponse> deleteLike(@Path("base") String base, @Body GMLikeRequest gmlikerequest);

    /**
     * Routed by region rather than by object, so the check runs against a region's host.
     */
    @POST("https://{base}/api/roles/admin/check/")
    public abstract Call<GMAdminResponse> getAdminStatus(@Path("base") String base, @Body GMAdminRequest gmadminrequest);

    @POST("https://{base}/api/comments/getone/")
    public abstract Call<GMCommentResponse> getComment(@Path("base") String base, @Body GMCommentRequest gmcommentrequest);

    /**
     * getComments and getHotComments both return GMCommentListResponse, so callers can handle
     * either list with the same code.
     */
    @POST("https://{base}/api/comments/get/")
    public abstract Call<GMCommentListResponse> getComments(@Path("base") String base, @Body GMCommentListRequest gmcommentlistrequest);

    /**
     * This endpoint and getUnreadNotiCount, readAllNotifications share GMNotiUserRequest as their
     * body; only the path and the response type differ.
     */
    @POST("https://{base}/api/notifications/game/unread/get/")
    public abstract Call<GMNotiUnreadCountGamesResponse> getGameUnreadNotificationCount(@Path("base") String base, @Body GMNotiUserRequest gminotiuserrequest);

    @POST("https://{base}/api/comments/hottest/get/")
    public abstract Call<GMCommentListResponse> getHotComments(@Path("base") String base, @Body GMHotCommentListRequest gmhotcommentlistrequest);

    @POST("https://{base}/api/notifications/get/")
    public abstract Call<GMNotiListResponse> getNotifications(@Path("base") String base, @Body GMNotiListRequest gminotilistrequest);

    /**
     * Like the comment endpoints, routed by the object's host.
     */
    @POST("https://{base}/api/objects/stats/get/")
    public abstract Call<GMObjectStatsResponse> getObjectStats(@Path("base") String base, @Body GMObjectStatsRequest gmobjectstatsrequest);

    @POST("https://{base}/api/notifications/unread/get/")
    public abstract Call<GMNotiUnreadCountResponse> getUnreadNotiCount(@Path("base") String base, @Body GMNotiUserRequest gminotiuserrequest);

    @POST("https://{base}/api/likes/create/")
    public abstract Call<GMResponse> like(@Path("base") String base, @Body GMLikeRequest gmlikerequest);

    @POST("https://{base}/api/notifications/readall/")
    public abstract Call<GMResponse> readAllNotifications(@Path("base") String base, @Body GMNotiUserRequest gminotiuserrequest);

    /**
     * Takes a GMNotiReadRequest for chosen notifications, while readAllNotifications only needs
     * the user request.
     */
    @POST("https://{base}/api/notifications/read/")
    public abstract Call<GMResponse> readNotifications(@Path("base") String base, @Body GMNotiReadRequest gminotireadrequest);

    /**
     * The response is only the generic GMResponse.
     */
    @POST("https://{base}/api/stats/comments/view/")
    public abstract Call<GMResponse> trackCommentListView(@Path("base") String base, @Body GMTrackCommentListViewRequest gmtrackcommentlistviewrequest);

    /**
     * Returns the generic GMResponse, not an updated comment, so callers must refresh their own
     * copy.
     */
    @POST("https://{base}/api/comments/update/")
    public abstract Call<GMResponse> update(@Path("base") String base, @Body GMUpdateCommentRequest gmupdatecommentrequest);
}
