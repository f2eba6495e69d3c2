package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Part of the replacement server: the comment server (hosts comment[region].app.example and
 * test.comment.app.example, all POST JSON under /api/). It keeps per object its comments and
 * replies, their likes and the object's own likes (comment_id 0), counts list views, keeps the
 * users' notifications (liked 1, replied 2, others' comment 3; thread replies 4 and likes 5 come
 * from the forum through notifyThread), admins and bans per region and app. Object ids read
 * "REGION_appId[_...]"; the app id is the game id of a notification. Errors answer {"error": ...}.
 */
public final class CommentService {
    private static final Map<ReplacementServer, CommentService> SERVICES = new WeakHashMap<ReplacementServer, CommentService>();
    private static final int HOT_COMMENTS = 3;

    private final ReplacementServer server;
    private final Map<String, Set<Long>> objectLikes = new HashMap<String, Set<Long>>();
    private final Map<String, Integer> views = new HashMap<String, Integer>();
    private final List<Comment> comments = new ArrayList<Comment>();
    private final List<Notification> notifications = new ArrayList<Notification>();
    private final Set<String> admins = new LinkedHashSet<String>();
    private final Map<String, Integer> bans = new HashMap<String, Integer>();
    /** "scheme://host path" of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private long nextId = 1;

    private static final class Comment {
        long id;
        String objectId;
        long uid;
        long rootId;
        String content;
        long parentUid;
        String parentUsername;
        int createTime;
        int modifyTime;
        boolean deleted;
        final Set<Long> likes = new LinkedHashSet<Long>();
    }

    private static final class Notification {
        long id;
        long uid;
        int type;
        int status;
        String objectId;
        long commentId;
        long rootCommentId;
        String username;
        int num = 1;
        String url;
        String threadTitle;
        String content;
        int time;
    }

    private interface Api {
        JsonObject answer(JsonObject request);
    }

    CommentService(ReplacementServer server) {
        this.server = server;
        synchronized (SERVICES) {
            SERVICES.put(server, this);
        }
        route("/api/objects/stats/get/", new Api() {
            public JsonObject answer(JsonObject r) {
                return stats(r);
            }
        });
        route("/api/comments/get/", new Api() {
            public JsonObject answer(JsonObject r) {
                return list(r);
            }
        });
        route("/api/comments/hottest/get/", new Api() {
            public JsonObject answer(JsonObject r) {
                return hottest(r);
            }
        });
        route("/api/comments/getone/", new Api() {
            public JsonObject answer(JsonObject r) {
                Comment comment = find(r.get("obj_id").getAsString(), r.get("comment_id").getAsLong());
                JsonObject answer = new JsonObject();
                if (comment != null) {
                    answer.add("comment", toJson(comment, uid(r), optInt(r, "replies", 0), 1));
                }
                return answer;
            }
        });
        route("/api/comments/create/", new Api() {
            public JsonObject answer(JsonObject r) {
                return create(r);
            }
        });
        route("/api/comments/update/", new Api() {
            public JsonObject answer(JsonObject r) {
                return update(r);
            }
        });
        route("/api/comments/delete/", new Api() {
            public JsonObject answer(JsonObject r) {
                return delete(r, false);
            }
        });
        route("/api/comments/admin/delete/", new Api() {
            public JsonObject answer(JsonObject r) {
                return delete(r, true);
            }
        });
        route("/api/likes/create/", new Api() {
            public JsonObject answer(JsonObject r) {
                return like(r, true);
            }
        });
        route("/api/likes/delete/", new Api() {
            public JsonObject answer(JsonObject r) {
                return like(r, false);
            }
        });
        route("/api/stats/comments/view/", new Api() {
            public JsonObject answer(JsonObject r) {
                String objectId = r.get("obj_id").getAsString();
                views.put(objectId, viewCount(objectId) + 1);
                return new JsonObject();
            }
        });
        route("/api/user/ban/", new Api() {
            public JsonObject answer(JsonObject r) {
                String region = r.get("region").getAsString();
                long appId = r.get("app_id").getAsLong();
                if (!admins.contains(scope(uid(r), region, appId))) {
                    return error("not an admin");
                }
                bans.put(scope(r.get("banned_uid").getAsLong(), region, appId), r.get("recovery_time").getAsInt());
                return new JsonObject();
            }
        });
        route("/api/roles/admin/check/", new Api() {
            public JsonObject answer(JsonObject r) {
                JsonObject answer = new JsonObject();
                answer.addProperty("uid", uid(r));
                answer.addProperty("admin", admins.contains(scope(uid(r), r.get("region").getAsString(), r.get("app_id").getAsLong())));
                return answer;
            }
        });
        route("/api/notifications/get/", new Api() {
            public JsonObject answer(JsonObject r) {
                return notificationList(r);
            }
        });
        route("/api/notifications/unread/get/", new Api() {
            public JsonObject answer(JsonObject r) {
                int count = 0;
                int last = 0;
                for (Notification n : notificationsOf(r)) {
                    count += n.status == 0 ? 1 : 0;
                    last = Math.max(last, n.time);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("count", count);
                answer.addProperty("last_modify_time", last);
                return answer;
            }
        });
        route("/api/notifications/game/unread/get/", new Api() {
            public JsonObject answer(JsonObject r) {
                Map<Long, Integer> counts = new HashMap<Long, Integer>();
                for (Notification n : notificationsOf(r)) {
                    Integer count = counts.get(appId(n.objectId));
                    counts.put(appId(n.objectId), (count == null ? 0 : count) + (n.status == 0 ? 1 : 0));
                }
                JsonArray games = new JsonArray();
                for (Map.Entry<Long, Integer> entry : counts.entrySet()) {
                    JsonObject game = new JsonObject();
                    game.addProperty("game_id", entry.getKey());
                    game.addProperty("count", entry.getValue());
                    games.add(game);
                }
                JsonObject answer = new JsonObject();
                answer.add("games", games);
                return answer;
            }
        });
        route("/api/notifications/read/", new Api() {
            public JsonObject answer(JsonObject r) {
                Set<Long> ids = new LinkedHashSet<Long>();
                for (JsonElement id : r.getAsJsonArray("noti_ids")) {
                    ids.add(id.getAsLong());
                }
                for (Notification n : notificationsOf(r)) {
                    if (ids.contains(n.id)) {
                        n.status = 1;
                    }
                }
                return new JsonObject();
            }
        });
        route("/api/notifications/readall/", new Api() {
            public JsonObject answer(JsonObject r) {
                for (Notification n : notificationsOf(r)) {
                    n.status = 1;
                }
                return new JsonObject();
            }
        });
    }

    /** The comment service of a running replacement server. */
    public static CommentService of(ReplacementServer server) {
        synchronized (SERVICES) {
            return SERVICES.get(server);
        }
    }

    /** Makes a user an admin of the comments of a region and app. */
    public synchronized void addAdmin(long uid, String region, long appId) {
        admins.add(scope(uid, region, appId));
    }

    /** A forum thread of the user got a reply (type 4) or a like (type 5) from someone. */
    public synchronized void notifyThread(long uid, int type, String objectId, String url, String threadTitle, String fromName) {
        Notification n = newNotification(uid, type, objectId, 0, 0, fromName);
        n.url = url;
        n.threadTitle = threadTitle;
    }

    public synchronized int viewCount(String objectId) {
        Integer count = views.get(objectId);
        return count == null ? 0 : count;
    }

    private void route(String path, final Api api) {
        server.onHttp(path, new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                requests.add(request.originalHost() + " " + request.path);
                JsonObject body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
                synchronized (CommentService.this) {
                    return ReplacementServer.HttpResponse.json(api.answer(body).toString());
                }
            }
        });
    }

    private JsonObject stats(JsonObject r) {
        String objectId = r.get("obj_id").getAsString();
        int roots = 0;
        int all = 0;
        for (Comment c : comments) {
            if (c.objectId.equals(objectId) && !c.deleted) {
                all++;
                roots += c.rootId == 0 ? 1 : 0;
            }
        }
        Set<Long> likes = objectLikes(objectId);
        JsonObject answer = new JsonObject();
        answer.addProperty("comments", roots);
        answer.addProperty("comments_and_replies", all);
        answer.addProperty("likes", likes.size());
        answer.addProperty("obj_id", objectId);
        answer.addProperty("self_like", likes.contains(uid(r)));
        return answer;
    }

    private JsonObject list(JsonObject r) {
        List<Comment> found = children(r.get("obj_id").getAsString(), r.get("root_id").getAsLong(), r.get("order").getAsInt());
        int start = Math.min(r.get("start").getAsInt(), found.size());
        int end = Math.min(found.size(), start + r.get("size").getAsInt());
        JsonArray page = new JsonArray();
        for (Comment c : found.subList(start, end)) {
            page.add(toJson(c, uid(r), r.get("replies").getAsInt(), r.get("replies_order").getAsInt()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("start", start);
        answer.addProperty("size", end - start);
        answer.add("comment_list", page);
        return answer;
    }

    /** Comments with at least the threshold of likes (1 by default), most liked first. */
    private JsonObject hottest(JsonObject r) {
        int threshold = optInt(r, "threshold", 1);
        List<Comment> found = new ArrayList<Comment>();
        for (Comment c : children(r.get("obj_id").getAsString(), 0, 0)) {
            if (c.likes.size() >= threshold) {
                found.add(c);
            }
        }
        Collections.sort(found, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                return b.likes.size() != a.likes.size() ? b.likes.size() - a.likes.size() : Long.compare(b.id, a.id);
            }
        });
        JsonArray page = new JsonArray();
        for (Comment c : found.subList(0, Math.min(HOT_COMMENTS, found.size()))) {
            page.add(toJson(c, uid(r), optInt(r, "replies", 0), optInt(r, "replies_order", 1)));
        }
        JsonObject answer = new JsonObject();
        answer.add("comment_list", page);
        return answer;
    }

    private JsonObject create(JsonObject r) {
        String objectId = r.get("obj_id").getAsString();
        long uid = uid(r);
        Integer bannedUntil = bans.get(scope(uid, region(objectId), appId(objectId)));
        if (bannedUntil != null && bannedUntil > now()) {
            return error("banned");
        }
        JsonObject data = r.getAsJsonObject("extra_data");
        String content = data == null || data.get("content") == null ? "" : data.get("content").getAsString().trim();
        if (content.isEmpty()) {
            return error("empty comment");
        }
        long rootId = optLong(r, "parent_id");
        Comment root = rootId == 0 ? null : find(objectId, rootId);
        if (rootId != 0 && (root == null || root.rootId != 0)) {
            return error("no such comment");
        }
        Comment c = new Comment();
        c.id = nextId++;
        c.objectId = objectId;
        c.uid = uid;
        c.rootId = rootId;
        c.content = content;
        c.parentUid = optLong(data, "parent_uid");
        c.parentUsername = data.get("parent_username") == null ? null : data.get("parent_username").getAsString();
        c.createTime = now();
        c.modifyTime = c.createTime;
        comments.add(c);
        Set<Long> told = new LinkedHashSet<Long>();
        told.add(uid);
        if (root != null) {
            for (long owner : new long[] {root.uid, c.parentUid}) {
                if (owner != 0 && told.add(owner)) {
                    newNotification(owner, 2, objectId, c.id, root.id, name(uid)).content = content;
                }
            }
        } else {
            for (Comment other : children(objectId, 0, 1)) {
                if (told.add(other.uid)) {
                    newNotification(other.uid, 3, objectId, c.id, 0, name(uid)).content = content;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("comment_id", c.id);
        return answer;
    }

    private JsonObject update(JsonObject r) {
        Comment c = find(r.get("obj_id").getAsString(), r.get("comment_id").getAsLong());
        JsonObject data = r.getAsJsonObject("extra_data");
        if (c == null || c.uid != uid(r)) {
            return error("not your comment");
        }
        if (data == null || data.get("content") == null || data.get("content").getAsString().trim().isEmpty()) {
            return error("empty comment");
        }
        c.content = data.get("content").getAsString().trim();
        c.modifyTime = Math.max(now(), c.createTime + 1);
        return new JsonObject();
    }

    private JsonObject delete(JsonObject r, boolean asAdmin) {
        String objectId = r.get("obj_id").getAsString();
        Comment c = find(objectId, r.get("comment_id").getAsLong());
        if (c == null) {
            return error("no such comment");
        }
        boolean allowed = asAdmin ? admins.contains(scope(uid(r), region(objectId), appId(objectId))) : c.uid == uid(r);
        if (!allowed) {
            return error("not allowed");
        }
        for (Comment other : comments) {
            if (other == c || other.rootId == c.id && other.objectId.equals(objectId)) {
                other.deleted = true;
            }
        }
        return new JsonObject();
    }

    private JsonObject like(JsonObject r, boolean like) {
        String objectId = r.get("obj_id").getAsString();
        long commentId = r.get("comment_id").getAsLong();
        long uid = uid(r);
        if (commentId == 0) {
            if (like) {
                objectLikes(objectId).add(uid);
            } else {
                objectLikes(objectId).remove(uid);
            }
            return new JsonObject();
        }
        Comment c = find(objectId, commentId);
        if (c == null) {
            return error("no such comment");
        }
        if (!like) {
            c.likes.remove(uid);
        } else if (c.likes.add(uid) && c.uid != uid) {
            Notification n = null;
            for (Notification old : notifications) {
                if (old.uid == c.uid && old.type == 1 && old.commentId == c.id && old.status == 0) {
                    n = old;
                }
            }
            if (n == null) {
                n = newNotification(c.uid, 1, objectId, c.id, c.rootId, name(uid));
                n.num = 0;
            }
            n.username = name(uid);
            n.num++;
            n.content = c.content;
        }
        return new JsonObject();
    }

    private JsonObject notificationList(JsonObject r) {
        List<Notification> found = notificationsOf(r);
        Collections.reverse(found);
        int start = Math.min(r.get("start").getAsInt(), found.size());
        int end = Math.min(found.size(), start + r.get("size").getAsInt());
        JsonArray page = new JsonArray();
        for (Notification n : found.subList(start, end)) {
            JsonObject item = new JsonObject();
            item.addProperty("noti_id", n.id);
            item.addProperty("noti_type", n.type);
            item.addProperty("status", n.status);
            item.addProperty("obj_id", n.objectId);
            item.addProperty("comment_id", n.commentId);
            item.addProperty("root_comment_id", n.rootCommentId);
            item.addProperty("create_time", n.time);
            item.addProperty("modify_time", n.time);
            JsonObject data = new JsonObject();
            data.addProperty("avatar", "");
            data.addProperty("num", n.num);
            data.addProperty("username", n.username);
            data.addProperty("url", n.url);
            data.addProperty("thread_title", n.threadTitle);
            if (n.content != null) {
                JsonObject comment = new JsonObject();
                comment.addProperty("type", 1);
                comment.addProperty("content", n.content);
                data.add("comment", comment);
            }
            item.add("extra_data", data);
            page.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("notification_list", page);
        answer.addProperty("start", start);
        answer.addProperty("size", end - start);
        return answer;
    }

    /** The user's notifications, of one game when the request names it, oldest first. */
    private List<Notification> notificationsOf(JsonObject r) {
        List<Notification> found = new ArrayList<Notification>();
        for (Notification n : notifications) {
            if (n.uid == uid(r) && (r.get("game_id") == null || appId(n.objectId) == r.get("game_id").getAsLong())) {
                found.add(n);
            }
        }
        return found;
    }

    private Notification newNotification(long uid, int type, String objectId, long commentId, long rootId, String from) {
        Notification n = new Notification();
        n.id = nextId++;
        n.uid = uid;
        n.type = type;
        n.objectId = objectId;
        n.commentId = commentId;
        n.rootCommentId = rootId;
        n.username = from;
        n.time = now();
        notifications.add(n);
        return n;
    }

    /** Live comments of an object under a root (0: the comments themselves), by order (0 newest first). */
    private List<Comment> children(String objectId, long rootId, int order) {
        List<Comment> found = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.objectId.equals(objectId) && c.rootId == rootId && !c.deleted) {
                found.add(c);
            }
        }
        if (order == 0) {
            Collections.reverse(found);
        }
        return found;
    }

    private Comment find(String objectId, long id) {
        for (Comment c : comments) {
            if (c.id == id && c.objectId.equals(objectId) && !c.deleted) {
                return c;
            }
        }
        return null;
    }

    private JsonObject toJson(Comment c, long viewer, int replies, int repliesOrder) {
        JsonObject json = new JsonObject();
        json.addProperty("comment_id", c.id);
        json.addProperty("uid", c.uid);
        json.addProperty("username", name(c.uid));
        json.addProperty("avatar", "");
        json.addProperty("likes", c.likes.size());
        json.addProperty("self_like", c.likes.contains(viewer));
        json.addProperty("create_time", c.createTime);
        json.addProperty("modify_time", c.modifyTime);
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("content", c.content);
        data.addProperty("parent_uid", c.parentUid);
        data.addProperty("parent_username", c.parentUsername);
        json.add("extra_data", data);
        List<Comment> children = c.rootId == 0 ? children(c.objectId, c.id, repliesOrder) : new ArrayList<Comment>();
        json.addProperty("replies", children.size());
        JsonArray list = new JsonArray();
        for (Comment reply : children.subList(0, Math.min(replies, children.size()))) {
            list.add(toJson(reply, viewer, 0, repliesOrder));
        }
        json.add("reply_list", list);
        return json;
    }

    private Set<Long> objectLikes(String objectId) {
        Set<Long> likes = objectLikes.get(objectId);
        if (likes == null) {
            likes = new LinkedHashSet<Long>();
            objectLikes.put(objectId, likes);
        }
        return likes;
    }

    private String name(long uid) {
        ReplacementServer.Account account = server.findAccount(uid);
        return account == null ? "user" + uid : account.name;
    }

    /** The key of a user's admin role or ban in a region and app. */
    private static String scope(long uid, String region, long appId) {
        return uid + ":" + region.toUpperCase(Locale.ROOT) + "_" + appId;
    }

    private static String region(String objectId) {
        int end = objectId.indexOf('_');
        return end < 0 ? "" : objectId.substring(0, end).toUpperCase(Locale.ROOT);
    }

    private static long appId(String objectId) {
        String[] parts = objectId == null ? new String[0] : objectId.split("_");
        try {
            return parts.length > 1 ? Long.parseLong(parts[1]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long uid(JsonObject r) {
        return optLong(r, "uid");
    }

    private static long optLong(JsonObject r, String key) {
        return r.get(key) == null || r.get(key).isJsonNull() ? 0 : r.get(key).getAsLong();
    }

    private static int optInt(JsonObject r, String key, int otherwise) {
        return r.get(key) == null || r.get(key).isJsonNull() ? otherwise : r.get(key).getAsInt();
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }
}
