/*
 * Keeps forum threads, uploaded images, clans, recent games and sign-on tokens in memory for one
 * server, and of() finds that instance again. Thread, upload and clan calls find the account from
 * the session key in the cookie header and answer {"error": ...} or {"result": ...}. They share
 * one nextId counter, so thread, image and clan ids interleave. Thread attachments must parse as a
 * JSON array in which every image entry points at a path already uploaded under /images/, and only
 * the owner may update a thread. An upload stores the first multipart part that has a filename,
 * without the two bytes before the next boundary, under /images/<id>.jpg. A sign-on token is
 * random hex made once per user and then reused. Recent games list the latest first and drop an
 * older entry with the same game id. Methods that touch the shared state synchronize on the
 * instance.
 */
package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.protocol.user.S2C.GetUserSSOToken;
import com.ixtefen.gamecenter.protocol.user.S2C.GetUserSSOToken$Builder;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the replacement server: the forum service (hosts forumservice[region].apphost.example
 * and forumservice.test.apphost.example): threads (api/thread/info/create/, update/), images
 * (api/image/upload/, multipart; served back under /images/) and clans (api/clan/create/), for the
 * account whose session key the Cookie header carries; the users' single-sign-on tokens (TCP
 * GetUserSSOToken); and the game service's list of the games a user played lately
 * (api/user/get_recent_games?session_key=). Errors answer {"error": ...}.
 */
public final class ForumService {
    private static final Map<ReplacementServer, ForumService> SERVICES = new WeakHashMap<ReplacementServer, ForumService>();

    private final ReplacementServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, ForumThread> threads = new LinkedHashMap<Integer, ForumThread>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final List<JsonObject> clans = new ArrayList<JsonObject>();
    private final Map<Long, JsonArray> recentGames = new HashMap<Long, JsonArray>();
    private final Map<Long, String> ssoTokens = new HashMap<Long, String>();
    private int nextId = 1;

    /** A thread as the service keeps it. */
    public static final class ForumThread {
        public int id;
        public long forumId;
        public long uid;
        public String title;
        public String content;
        /** The attachments as sent: a JSON array of {type, link_url, image_url}. */
        public String attachments;
    }

    ForumService(ReplacementServer server) {
        this.server = server;
        synchronized (SERVICES) {
            SERVICES.put(server, this);
        }
        server.onTcp(GetUserSSOToken.class, new ReplacementServer.TcpHandler<GetUserSSOToken>() {
            @Override
            public void handle(ReplacementServer.Session session, GetUserSSOToken message) throws IOException {
                session.send(session.account == null ? new GetUserSSOToken$Builder().error("error_not_login").build()
                        : new GetUserSSOToken$Builder().token(ssoToken(session.account.userId)).build());
            }
        });
        server.onHttp("/api/thread/info/create/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return answer(saveThread(request, true));
            }
        });
        server.onHttp("/api/thread/info/update/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return answer(saveThread(request, false));
            }
        });
        server.onHttp("/api/image/upload/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return answer(upload(request));
            }
        });
        server.onHttp("/images/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                byte[] image = image(request.path);
                return image == null ? ReplacementServer.HttpResponse.status(404, "no image") : ReplacementServer.HttpResponse.bytes("image/jpeg", image);
            }
        });
        server.onHttp("/api/clan/create/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return answer(createClan(request));
            }
        });
        server.onHttp("/api/user/get_recent_games", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = server.accountOfSessionKey(request.query.get("session_key"));
                JsonObject answer = new JsonObject();
                if (account == null) {
                    answer.addProperty("error", "error_not_login");
                } else {
                    synchronized (ForumService.this) {
                        JsonArray games = recentGames.get(account.userId);
                        answer.add("games", games == null ? new JsonArray() : games);
                    }
                }
                return ReplacementServer.HttpResponse.json(answer.toString());
            }
        });
    }

    public static ForumService of(ReplacementServer server) {
        synchronized (SERVICES) {
            return SERVICES.get(server);
        }
    }

    public synchronized ForumThread thread(int id) {
        return threads.get(id);
    }

    public synchronized int imageCount() {
        return images.size();
    }

    /** The image kept under the path of its address, or null. */
    public synchronized byte[] image(String path) {
        return images.get(path);
    }

    public synchronized List<JsonObject> clans() {
        return new ArrayList<JsonObject>(clans);
    }

    /** A game the user played, latest first in the list. */
    public synchronized void playedGame(long uid, long gameId, String name) {
        JsonArray games = recentGames.get(uid);
        if (games == null) {
            games = new JsonArray();
            recentGames.put(uid, games);
        }
        JsonObject game = new JsonObject();
        game.addProperty("game_id", gameId);
        game.addProperty("name", name);
        JsonArray updated = new JsonArray();
        updated.add(game);
        for (JsonElement old : games) {
            if (old.getAsJsonObject().get("game_id").getAsLong() != gameId) {
                updated.add(old);
            }
        }
        recentGames.put(uid, updated);
    }

    private synchronized String ssoToken(long uid) {
        String token = ssoTokens.get(uid);
        if (token == null) {
            token = Long.toHexString(random.nextLong());
            ssoTokens.put(uid, token);
        }
        return token;
    }

    private static ReplacementServer.HttpResponse answer(JsonObject answer) {
        return ReplacementServer.HttpResponse.json(answer.toString());
    }

    private static JsonObject error(String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        return answer;
    }

    private static JsonObject result(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private synchronized JsonObject saveThread(ReplacementServer.HttpRequest request, boolean create) {
        ReplacementServer.Account account = server.accountOfSessionKey(request.headers.get("cookie"));
        if (account == null) {
            return error("error_not_login");
        }
        JsonObject body;
        try {
            body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("error_param");
        }
        String title = string(body, "title");
        String content = string(body, "content");
        String attachments = body.has("attachments") && !body.get("attachments").isJsonNull() ? body.get("attachments").getAsString() : "[]";
        if (title.trim().length() == 0 || content.trim().length() == 0 || !attachmentsKnown(attachments)) {
            return error("error_param");
        }
        ForumThread thread;
        if (create) {
            long forumId = body.has("forum_id") ? body.get("forum_id").getAsLong() : 0;
            if (forumId <= 0) {
                return error("error_param");
            }
            thread = new ForumThread();
            thread.id = nextId++;
            thread.forumId = forumId;
            thread.uid = account.userId;
            threads.put(thread.id, thread);
        } else {
            thread = threads.get(body.has("thread_id") ? body.get("thread_id").getAsInt() : 0);
            if (thread == null) {
                return error("error_not_found");
            }
            if (thread.uid != account.userId) {
                return error("error_permission");
            }
        }
        thread.title = title;
        thread.content = content;
        thread.attachments = attachments;
        JsonObject result = new JsonObject();
        if (create) {
            result.addProperty("thread_id", thread.id);
        } else {
            result.addProperty("status", 1);
        }
        return result(result);
    }

    /** Attachments are a JSON array; each image is one uploaded here. */
    private boolean attachmentsKnown(String attachments) {
        try {
            for (JsonElement element : new JsonParser().parse(attachments).getAsJsonArray()) {
                JsonObject attachment = element.getAsJsonObject();
                if ("image".equals(string(attachment, "type"))) {
                    String url = string(attachment, "image_url");
                    int path = url.indexOf("/images/");
                    if (path < 0 || !images.containsKey(url.substring(path))) {
                        return false;
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private synchronized JsonObject upload(ReplacementServer.HttpRequest request) {
        if (server.accountOfSessionKey(request.headers.get("cookie")) == null) {
            return error("error_not_login");
        }
        byte[] file = filePart(request);
        if (file == null || file.length == 0) {
            return error("error_param");
        }
        String path = "/images/" + (nextId++) + ".jpg";
        images.put(path, file);
        JsonObject result = new JsonObject();
        String host = request.originalHost();
        result.addProperty("image_url", (host == null ? "http://" + request.headers.get("host") : host) + path);
        return result(result);
    }

    /** The content of the multipart body's part that carries a file. */
    private static byte[] filePart(ReplacementServer.HttpRequest request) {
        String type = request.headers.get("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(ReplacementServer.UTF_8);
        byte[] body = request.body;
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(ReplacementServer.UTF_8), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, ReplacementServer.UTF_8);
            if (headers.contains("filename=")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private synchronized JsonObject createClan(ReplacementServer.HttpRequest request) {
        ReplacementServer.Account account = server.accountOfSessionKey(request.headers.get("cookie"));
        if (account == null) {
            return error("error_not_login");
        }
        JsonObject body;
        try {
            body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("error_param");
        }
        String name = string(body, "name").trim();
        if (name.length() < 2 || name.length() > 30) {
            return error("error_param");
        }
        for (JsonObject clan : clans) {
            if (clan.get("name").getAsString().equalsIgnoreCase(name)) {
                return error("error_clan_name_taken");
            }
        }
        JsonObject clan = new JsonObject();
        clan.addProperty("clan_id", nextId++);
        clan.addProperty("name", name);
        clan.addProperty("description", string(body, "description"));
        clan.addProperty("region", string(body, "region"));
        clan.addProperty("lord_id", account.userId);
        clan.addProperty("create_time", System.currentTimeMillis() / 1000);
        clans.add(clan);
        return result(clan);
    }
}
