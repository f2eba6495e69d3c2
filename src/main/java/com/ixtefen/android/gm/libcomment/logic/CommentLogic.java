/*
 * Turns blocking server calls into list rows for the comment and notification screens. A singleton
 * keeps the registered CommentApi, CommentHost and CommentCommands in volatile fields; these are
 * registered before the first call, since api() throws IOException and a missing host makes the
 * user 0. Every reply passes through check, which turns a null reply or a non-empty error into
 * IOException. addThread and toRow flatten comment pages into root rows, inline replies and
 * trailing more rows; toItem maps notifications.
 */
package com.ixtefen.android.gm.libcomment.logic;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.comment.CommentStats;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.data.model.LoadingItem;
import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.android.gm.libcomment.logic.api.CommentApi;
import com.ixtefen.android.gm.libcomment.logic.gson.GMAdminRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMAdminResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMBanRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMComment;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentListRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentListResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCreateCommentRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCreateCommentResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMDeleteCommentRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMDeleteCommentRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMExtraData;
import com.ixtefen.android.gm.libcomment.logic.gson.GMHotCommentListRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMLikeRequest;
import com.ixtefen.android.gm.libcomment.logic.gson.GMLikeRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiListRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiListResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiReadRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiUserRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotification;
import com.ixtefen.android.gm.libcomment.logic.gson.GMObjectStatsRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMObjectStatsResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMTextData;
import com.ixtefen.android.gm.libcomment.logic.gson.GMTrackCommentListViewRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMUpdateCommentRequest$Builder;
import com.ixtefen.android.gm.libcomment.ui.notilist.AppContextHolder;
import com.ixtefen.android.gm.libcomment.util.CommentCountFormatter;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library core: the server (a registered CommentApi), the app around it (CommentHost,
 * CommentCommands), and the comment and notification calls the screens make, turned into rows.
 * The calls block; callers run them off the UI thread. Object ids read "REGION_appId[_...]".
 */
public final class CommentLogic {
    /** List orders of the server: newest first and oldest first. */
    public static final int ORDER_NEWEST = 0;
    public static final int ORDER_OLDEST = 1;
    /**
     * Number of items asked for per page. A reply holding at least this many items counts as full
     * and gets a more or loading row, so an exact final page of 20 still gets one.
     */
    public static final int PAGE_SIZE = 20;
    /** Replies shown under each comment of a list page. */
    public static final int INLINE_REPLIES = 2;
    /** Replies shown under the comment of a thread before its "more" row. */
    public static final int THREAD_REPLIES = 10;
    /**
     * Created once during class initialization, so every caller shares this instance and its
     * state.
     */
    private static final CommentLogic INSTANCE = new CommentLogic();

    /**
     * getConfig hands out this same object, so a change made through it is seen by every caller.
     */
    private final Config config = new Config();
    /**
     * Keys carry the environment as a prefix: environment 1 and key "SG_42_news" are stored under
     * "1:SG_42_news". ConcurrentHashMap rejects null values, so putCached drops them.
     */
    private final Map<String, Object> cache = new ConcurrentHashMap<String, Object>();
    /**
     * Keyed "REGION_appId", for example "SG_42". Only answers from the server are stored, never
     * failures, and nothing here removes an entry.
     */
    private final Map<String, Boolean> adminRoles = new ConcurrentHashMap<String, Boolean>();
    /**
     * Volatile so that a registration made on one thread is seen by the worker threads that run
     * the blocking calls.
     */
    private volatile CommentApi api;
    private volatile CommentHost host;
    private volatile CommentCommands commands;
    private volatile boolean testMode;
    private volatile int environment;

    /** Switches the library offers. */
    public static final class Config {
        public boolean editEnabled = true;
    }

    private CommentLogic() {
    }

    public static CommentLogic getInstance() {
        return INSTANCE;
    }

    /** In test mode every call and its result are logged. */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /** 0 live, 1 test; cached lists of one environment are not shown in the other. */
    public void setEnvironment(int environment) {
        // Changing it hides earlier cache entries rather than removing them; switching back shows
        // them again.
        this.environment = environment;
    }

    /**
     * A later registration replaces the earlier one; registering null makes every server call fail
     * in api().
     */
    public void register(CommentApi api) {
        this.api = api;
    }

    /**
     * Without a host, the user id reads as 0, the region as null, and images are not loaded.
     */
    public void register(CommentHost host) {
        this.host = host;
    }

    public void register(CommentCommands commands) {
        this.commands = commands;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * With no host, the view is left as it is.
     */
    public void loadImage(String url, ImageView view) {
        if (host != null) {
            host.loadImage(url, view);
        }
    }

    public void openUserProfile(Context context, long uid) {
        // Uid 0, which is also what getUserId gives with no host, is ignored, as is a missing
        // CommentCommands.
        if (commands != null && uid != 0) {
            commands.openUserProfile(context, uid);
        }
    }

    public long getUserId() {
        return host == null ? 0 : host.getUserId();
    }

    private String getRegion() {
        // Passed on unchanged, null included, to the notification calls; the comment calls take
        // their region from the object id instead.
        return host == null ? null : host.getRegion();
    }

    public Object getCached(String key) {
        // Null on a miss, or when the value was stored under another environment.
        return cache.get(environment + ":" + key);
    }

    public void putCached(String key, Object value) {
        // A null value is ignored, and any existing entry for the key is kept.
        if (value != null) {
            cache.put(environment + ":" + key, value);
        }
    }

    private CommentApi api() throws IOException {
        // Throwing IOException lets callers treat a missing service like a failed network call.
        if (api == null) {
            throw new IOException("no comment service registered");
        }
        return api;
    }

    /** A missing reply (a failed HTTP call) or one that carries an error fails the call. */
    private <T extends GMResponse> T check(String call, T response) throws IOException {
        // In test mode each reply is logged under its call name before it is judged.
        if (testMode) {
            Logger.debug("comment %s: %s", call, response == null ? "no reply" : response.error);
        }
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty error fails the call.
        if (response == null || !TextUtils.isEmpty(response.error)) {
            throw new IOException(call + " failed: " + (response == null ? "no reply" : response.error));
        }
        return response;
    }

    /** One page of an object's comments (rootId 0) or of one comment's replies, as list rows. */
    public List<GMCommentUIData> getComments(String objectId, long rootId, int start, int order, boolean isTop) throws IOException {
        // Top-level pages ask for INLINE_REPLIES replies under each comment, while reply pages ask
        // for none nested; replies are always asked for oldest first, whatever order the page
        // itself uses.
        GMCommentListResponse response = check("get comments", api().getComments(new GMCommentListRequest$Builder()
                .uid(getUserId()).objectId(objectId).rootCommentId(rootId).numReplies(rootId == 0 ? INLINE_REPLIES : 0)
                .startIndex(start).size(PAGE_SIZE).order(order).replyOrder(ORDER_OLDEST).build()));
        // May cost one extra server call the first time a region and app are seen; if that call
        // fails, the result is false rather than a failed page.
        boolean admin = isAdmin(objectId);
        List<GMCommentUIData> rows = new ArrayList<GMCommentUIData>();
        // A missing list is read as empty, giving no rows and no more row.
        List<GMComment> comments = response.comments == null ? Collections.<GMComment>emptyList() : response.comments;
        for (GMComment comment : comments) {
            if (rootId == 0) {
                addThread(rows, comment, isTop, admin);
            } else {
                // Reply rows built here get rootUid 0, so showAlternateDot is always false on
                // them.
                rows.add(toRow(comment, rootId, 0, isTop, admin));
            }
        }
        // This counts comments, not rows: 20 comments with 2 replies each give at least 60 rows
        // before the single more row.
        if (comments.size() >= PAGE_SIZE) {
            // The more row carries this page's order and isTop, and for a reply page its rootId as
            // well.
            rows.add(rootId == 0 ? new GMCommentMoreUIData(order, isTop) : new GMCommentReplyMoreUIData(order, rootId, isTop));
        }
        return rows;
    }

    /** The most liked comments of an object with their first replies, for the top block. */
    public List<GMCommentUIData> getHotComments(String objectId) throws IOException {
        // The hot list is one unpaged request, so no more row is added and every row is marked
        // isTop.
        GMCommentListResponse response = check("get hot comments", api().getHotComments(new GMHotCommentListRequest$Builder()
                .uid(getUserId()).objectId(objectId).replySize(INLINE_REPLIES).replyOrder(ORDER_OLDEST).build()));
        boolean admin = isAdmin(objectId);
        List<GMCommentUIData> rows = new ArrayList<GMCommentUIData>();
        if (response.comments != null) {
            for (GMComment comment : response.comments) {
                addThread(rows, comment, true, admin);
            }
        }
        return rows;
    }

    /** One comment with its first replies; empty when the comment is gone. */
    public List<GMCommentUIData> getThread(String objectId, long commentId) throws IOException {
        // Asks for THREAD_REPLIES replies; if the comment has more, addThread adds a reply-more
        // row.
        GMCommentResponse response = check("get comment", api().getComment(new GMCommentRequest$Builder()
                .uid(getUserId()).objectId(objectId).commentId(commentId).numReplies(THREAD_REPLIES).build()));
        List<GMCommentUIData> rows = new ArrayList<GMCommentUIData>();
        // A missing comment gives an empty list rather than an error.
        if (response.comment != null) {
            addThread(rows, response.comment, false, isAdmin(objectId));
        }
        return rows;
    }

    /** The user's new comment, or reply to a comment row, as the server now has it. */
    public GMCommentUIData createComment(String objectId, GMCommentUIData replyTo, String text) throws IOException {
        GMExtraData data = new GMTextData(text);
        long rootId = 0;
        // Replying to a reply posts under that reply's root with its author as parent: reply 7
        // under root 3, written by user 55, sends parentCommentId 3 and parent 55.
        if (replyTo instanceof GMCommentReplyUIData) {
            rootId = ((GMCommentReplyUIData) replyTo).rootCommentId;
            data.setParent(replyTo.uid, replyTo.senderName);
        } else if (replyTo != null) {
            rootId = replyTo.id;
        }
        GMCreateCommentResponse response = check("create comment", api().createComment(new GMCreateCommentRequest$Builder()
                .uid(getUserId()).objectId(objectId).parentCommentId(rootId).data(data).build()));
        // A second round trip reads the comment back; if that read fails the call throws, even
        // though the comment was already created.
        return fetchRow(objectId, response.commentId, rootId);
    }

    /** The edited comment as the server now has it. */
    public GMCommentUIData updateComment(String objectId, GMCommentUIData comment, String text) throws IOException {
        GMExtraData data = new GMTextData(text);
        // The root id keeps an edited reply as a reply row under the same root.
        long rootId = comment instanceof GMCommentReplyUIData ? ((GMCommentReplyUIData) comment).rootCommentId : 0;
        // The parent is sent again only when the reply had one, so the new data names the same
        // user as before.
        if (comment instanceof GMCommentReplyUIData && ((GMCommentReplyUIData) comment).replyToUserId != 0) {
            data.setParent(((GMCommentReplyUIData) comment).replyToUserId, ((GMCommentReplyUIData) comment).replyToUserName);
        }
        check("update comment", api().updateComment(new GMUpdateCommentRequest$Builder()
                .uid(getUserId()).objectId(objectId).commentId(comment.id).data(data).build()));
        return fetchRow(objectId, comment.id, rootId);
    }

    /**
     * No numReplies is set and rootUid is 0, so the row comes without replies, with isTop false
     * and showAlternateDot false.
     */
    private GMCommentUIData fetchRow(String objectId, long commentId, long rootId) throws IOException {
        GMCommentResponse response = check("get comment", api().getComment(new GMCommentRequest$Builder()
                .uid(getUserId()).objectId(objectId).commentId(commentId).build()));
        if (response.comment == null) {
            throw new IOException("comment " + commentId + " is gone");
        }
        return toRow(response.comment, rootId, 0, false, isAdmin(objectId));
    }

    /** Deletes the user's own comment, or as an admin someone else's. */
    public void deleteComment(String objectId, GMCommentUIData comment) throws IOException {
        GMDeleteCommentRequest request = new GMDeleteCommentRequest$Builder().uid(getUserId()).objectId(objectId)
                .commentId(comment.id).build();
        // The row's isMine, fixed when the row was built, decides between the own-delete and the
        // admin-delete endpoint.
        check("delete comment", comment.isMine ? api().deleteComment(request) : api().deleteCommentAsAdmin(request));
    }

    /** Likes or unlikes a comment; comment id 0 stands for the object itself. */
    public void like(String objectId, long commentId, boolean like) throws IOException {
        GMLikeRequest request = new GMLikeRequest$Builder().uid(getUserId()).objectId(objectId).commentId(commentId).build();
        check(like ? "like" : "unlike", like ? api().like(request) : api().deleteLike(request));
    }

    /** Bans a user from commenting in the object's region and app for a number of seconds. */
    public void banUser(String objectId, long bannedUid, int seconds) throws IOException {
        // Region and app id come from the object id, not from the host. The ban ends at an epoch
        // time in seconds: at 5,000 ms with 60 seconds, recoveryTime is 65.
        check("ban user", api().banUser(new GMBanRequest$Builder().uid(getUserId()).region(regionOf(objectId))
                .appId(appIdOf(objectId)).resourceType("comment").banUid(bannedUid)
                .recoveryTime((int) (System.currentTimeMillis() / 1000) + seconds).build()));
    }

    public CommentStats getStats(String objectId) throws IOException {
        GMObjectStatsResponse response = check("get stats", api().getObjectStats(new GMObjectStatsRequest$Builder()
                .uid(getUserId()).objectId(objectId).build()));
        return new CommentStats(response.numCommentsCompound, response.isLiked);
    }

    public void trackListView(String objectId) throws IOException {
        check("track view", api().trackCommentListView(new GMTrackCommentListViewRequest$Builder()
                .uid(getUserId()).objectId(objectId).build()));
    }

    /** Whether the user moderates the object's region and app; asked once, then remembered. */
    public boolean isAdmin(String objectId) {
        // Objects of one region and app share a cache slot: "sg_42_a" and "SG_42_b" both give
        // "SG_42".
        String key = regionOf(objectId) + "_" + appIdOf(objectId);
        Boolean admin = adminRoles.get(key);
        if (admin == null) {
            try {
                GMAdminResponse response = check("admin check", api().getAdminStatus(new GMAdminRequest$Builder()
                        .uid(getUserId()).region(regionOf(objectId)).appId(appIdOf(objectId)).resourceType("comment").build()));
                admin = response.isAdmin;
                adminRoles.put(key, admin);
            } catch (IOException e) {
                Logger.error(e);
                return false;
            }
        }
        return admin;
    }

    /** One page of a game's notifications; a full page ends with a loading row. */
    public List<NotificationItem> getNotifications(long gameId, int start) throws IOException {
        // Notification calls use the host's region, not one taken from an id.
        GMNotiListResponse response = check("get notifications", api().getNotifications(getRegion(),
                new GMNotiListRequest$Builder().uid(getUserId()).gameId(gameId).startIndex(start).size(PAGE_SIZE).build()));
        List<NotificationItem> items = new ArrayList<NotificationItem>();
        // A missing list gives an empty result with no loading row.
        if (response.list != null) {
            for (GMNotification notification : response.list) {
                items.add(toItem(notification));
            }
            if (response.list.size() >= PAGE_SIZE) {
                items.add(new LoadingItem());
            }
        }
        return items;
    }

    public int getUnreadCount(long gameId) throws IOException {
        return check("unread count", api().getUnreadNotiCount(getRegion(),
                new GMNotiUserRequest$Builder().uid(getUserId()).gameId(gameId).build())).count;
    }

    public void readNotification(long gameId, long notificationId) throws IOException {
        check("read notification", api().readNotifications(getRegion(), new GMNotiReadRequest$Builder().uid(getUserId())
                .gameId(gameId).notiIds(Collections.singletonList(notificationId)).build()));
    }

    public void readAllNotifications(long gameId) throws IOException {
        check("read all notifications", api().readAllNotifications(getRegion(),
                new GMNotiUserRequest$Builder().uid(getUserId()).gameId(gameId).build()));
    }

    private void addThread(List<GMCommentUIData> rows, GMComment comment, boolean isTop, boolean admin) {
        // The root row has rootId 0; each reply gets this comment's id as its root and this
        // comment's author as rootUid, so the author's own replies are marked.
        rows.add(toRow(comment, 0, 0, isTop, admin));
        int replies = comment.replies == null ? 0 : comment.replies.size();
        for (int i = 0; i < replies; i++) {
            rows.add(toRow(comment.replies.get(i), comment.id, comment.uid, isTop, admin));
        }
        // numReplies 5 with 2 replies returned adds a reply-more row, while 2 of 2 adds none; the
        // row is always ORDER_OLDEST, matching the replyOrder of the requests.
        if (comment.numReplies > replies) {
            rows.add(new GMCommentReplyMoreUIData(ORDER_OLDEST, comment.id, isTop));
        }
    }

    /** A comment as a row; a reply (rootId not 0) marks its thread author's replies. */
    private GMCommentUIData toRow(GMComment comment, long rootId, long rootUid, boolean isTop, boolean admin) {
        GMCommentUIData row;
        if (rootId == 0) {
            row = new GMCommentUIData(comment.id, isTop);
        } else {
            GMCommentReplyUIData reply = new GMCommentReplyUIData(comment.id, rootId, isTop);
            // Without data, the reply names no parent and its content is empty.
            if (comment.data != null) {
                reply.replyToUserId = comment.data.parentUid;
                reply.replyToUserName = comment.data.parentUsername;
            }
            // In a thread started by user 9, a reply by user 9 gets the dot and one by user 4 does
            // not; a rootUid of 0 never matches.
            reply.showAlternateDot = rootUid != 0 && comment.uid == rootUid;
            row = reply;
        }
        row.uid = comment.uid;
        row.senderName = comment.username;
        row.senderAvatar = comment.iconUrl;
        row.content = comment.data == null ? "" : comment.data.content;
        row.createTime = comment.createTime;
        // createTime is in seconds, hence the factor 1000; the text is fixed when the row is built
        // and counts in minutes at the finest.
        row.createTimeText = DateUtils.getRelativeTimeSpanString(comment.createTime * 1000L, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
        // Created at 100 and updated at 160 marks the row as edited; equal times do not.
        row.isEdited = comment.updateTime > comment.createTime;
        row.likeCount = comment.numLikes;
        row.likeCountText = CommentCountFormatter.format(comment.numLikes);
        row.isLiked = comment.isLiked;
        row.replyCount = comment.numReplies;
        row.replyCountText = CommentCountFormatter.format(comment.numReplies);
        // Without a host, getUserId is 0, so only comments by uid 0 would count as mine.
        row.isMine = comment.uid == getUserId();
        row.isAdmin = admin;
        return row;
    }

    /** Types 1 to 3 open the thread of the comment (its root for a reply); 4 and 5 a URL. */
    private static NotificationItem toItem(GMNotification notification) {
        NotificationItem item = new NotificationItem();
        item.id = notification.id;
        item.type = notification.type;
        // Any status other than STATUS_READ counts as unread.
        item.read = notification.status == GMNotification.STATUS_READ;
        item.objectId = notification.objectId;
        // A reply notification points at its root: rootCommentId 3 with commentId 7 gives 3, while
        // rootCommentId 0 gives the commentId.
        item.commentId = notification.rootCommentId != 0 ? notification.rootCommentId : notification.commentId;
        String name = "";
        String title = "";
        int others = 0;
        if (notification.data != null) {
            item.iconUrl = notification.data.iconUrl;
            item.url = notification.data.url;
            // A null name or title becomes "" so that it is not formatted as "null".
            name = notification.data.username == null ? "" : notification.data.username;
            title = notification.data.threadTitle == null ? "" : notification.data.threadTitle;
            // num minus one, floored at 0: num 4 gives 3, and num 0 or 1 gives 0.
            others = Math.max(0, notification.data.num - 1);
        }
        // Without an app context, the text falls back to the bare name.
        Context context = AppContextHolder.get();
        int text;
        // Every type other than the four named cases, unknown ones included, gets the thread-liked
        // text.
        switch (notification.type) {
            case GMNotification.TYPE_LIKED:
                // When others is above 0, the string that includes the others count is chosen.
                text = others > 0 ? R.string.gm_libcomment_noti_liked_others : R.string.gm_libcomment_noti_liked;
                break;
            case GMNotification.TYPE_REPLIED:
                text = R.string.gm_libcomment_noti_replied;
                break;
            case GMNotification.TYPE_OTHERS_COMMENTS:
                text = R.string.gm_libcomment_noti_others_comments;
                break;
            case GMNotification.TYPE_THREAD_REPLIED:
                text = R.string.gm_libcomment_noti_thread_replied;
                break;
            default:
                text = R.string.gm_libcomment_noti_thread_liked;
                break;
        }
        // Every text gets the same three arguments, name, others and title; Java formatting
        // ignores any argument a string does not use.
        item.content = context == null ? name : context.getString(text, name, others, title);
        return item;
    }

    /** "SG_42_news" gives region "SG" and app id 42; parts that are missing give "" and 0. */
    static String regionOf(String objectId) {
        // An id with no underscore, or a null id, gives region "".
        int end = objectId == null ? -1 : objectId.indexOf('_');
        // Upper-cased with Locale.ROOT, so "sg_42" gives "SG" whatever the device locale.
        return end < 0 ? "" : objectId.substring(0, end).toUpperCase(Locale.ROOT);
    }

    static long appIdOf(String objectId) {
        // Splits on every underscore: "SG_42_news" gives 42, while "SG_x" and "SG" give 0.
        String[] parts = objectId == null ? new String[0] : objectId.split("_");
        try {
            return parts.length > 1 ? Long.parseLong(parts[1]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
