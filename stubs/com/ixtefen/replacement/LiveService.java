package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the replacement server: the live channel server (live.gamecenter.example/glive/): a
 * channel's details and streams, following and unfollowing (by the calling user), the chat (the
 * device registration's limits, posted messages) and its stickers; and the HLS playlists of the
 * live streams (/hls/, which the VeTV streams use too).
 */
public final class LiveService {
    public static final long CHANNEL_ID = 42;
    static final long CHAT_ROOM_ID = 4200;
    static final int MESSAGE_SIZE_LIMIT = 120;
    static final int[] RESOLUTIONS = {480, 720};

    private final ReplacementServer server;
    /** The users following each channel. */
    public final Map<Long, Set<Long>> followers = new ConcurrentHashMap<Long, Set<Long>>();
    /** The messages posted to the chat room, as the server keeps them. */
    public final List<JsonObject> messages = new CopyOnWriteArrayList<JsonObject>();

    LiveService(ReplacementServer server) {
        this.server = server;
        followers.put(CHANNEL_ID, ConcurrentHashMap.<Long>newKeySet());
        server.onHttp("/glive/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                if (request.path.startsWith("/glive/sticker/")) {
                    return ReplacementServer.HttpResponse.bytes("image/png", PNG);
                }
                JsonObject body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
                String uid = request.headers.get("x-user-id");
                long userId = uid == null ? 0 : Long.parseLong(uid);
                return ReplacementServer.HttpResponse.json(answer(request.path.substring("/glive/".length()), body, userId).toString());
            }
        });
        server.onHttp("/hls/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                String playlist;
                if (request.path.endsWith("/index.m3u8")) {
                    playlist = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\nmedia.m3u8\n";
                } else {
                    playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:1\n#EXTINF:4.0,\n1.ts\n#EXTINF:4.0,\n2.ts\n";
                }
                return ReplacementServer.HttpResponse.bytes("application/vnd.apple.mpegurl", playlist.getBytes(ReplacementServer.UTF_8));
            }
        });
    }

    private JsonObject answer(String call, JsonObject request, long userId) {
        JsonObject response = new JsonObject();
        if (call.equals("stickers")) {
            JsonArray stickers = new JsonArray();
            stickers.add("wave");
            stickers.add("gg");
            JsonObject reply = new JsonObject();
            reply.add("stickers", stickers);
            response.addProperty("result", "success");
            response.add("reply", reply);
            return response;
        }
        if (call.equals("chat")) {
            return chat(request, userId);
        }
        long channelId = request.has("channel_id") ? request.get("channel_id").getAsLong() : 0;
        Set<Long> channelFollowers = followers.get(channelId);
        if (channelFollowers == null) {
            response.addProperty("result", "error_channel_not_found");
            return response;
        }
        response.addProperty("result", "success");
        if (call.equals("channel/info")) {
            JsonObject info = new JsonObject();
            info.addProperty("channel_id", channelId);
            info.addProperty("name", "FO3 night league");
            info.addProperty("owner_nickname", "Coach Kim");
            info.addProperty("owner_uid", 777);
            info.addProperty("chat_room_id", CHAT_ROOM_ID);
            info.addProperty("follower_count", channelFollowers.size() + 100);
            info.addProperty("is_following", channelFollowers.contains(userId));
            info.addProperty("is_streaming", true);
            info.addProperty("number_viewer", 1234);
            response.add("reply", info);
        } else if (call.equals("channel/streams")) {
            JsonArray streams = new JsonArray();
            for (int resolution : RESOLUTIONS) {
                JsonObject stream = new JsonObject();
                stream.addProperty("resolution", resolution);
                stream.addProperty("bitrate", resolution * 3000);
                stream.addProperty("format", 1);
                stream.addProperty("url", "https://live.gamecenter.example/hls/live" + channelId + "_" + resolution + "/index.m3u8");
                streams.add(stream);
            }
            JsonObject reply = new JsonObject();
            reply.add("streams", streams);
            response.add("reply", reply);
        } else if (call.equals("channel/follow") || call.equals("channel/unfollow")) {
            if (userId <= 0) {
                response.addProperty("result", "error_not_signed_in");
                return response;
            }
            if (call.equals("channel/follow")) {
                channelFollowers.add(userId);
            } else {
                channelFollowers.remove(userId);
            }
            response.addProperty("reply", call.substring("channel/".length()) + "ed");
        } else {
            response.addProperty("result", "error_unknown_call");
        }
        return response;
    }

    /** 1026 registers the device and gets the limits; 1028 posts a message to a room. */
    private JsonObject chat(JsonObject request, long userId) {
        JsonObject response = new JsonObject();
        int command = request.get("command").getAsInt();
        JsonObject params = request.getAsJsonObject("params");
        JsonObject notify = new JsonObject();
        if (command == 1026) {
            notify.addProperty("type", 1);
            notify.addProperty("message_size_limit", MESSAGE_SIZE_LIMIT);
            notify.addProperty("wait_time", 0);
        } else if (command == 1028 && params.get("chat_room_id").getAsLong() == CHAT_ROOM_ID) {
            String text = params.get("message").getAsString();
            if (text.length() > MESSAGE_SIZE_LIMIT) {
                response.addProperty("result", "error_message_too_long");
                return response;
            }
            ReplacementServer.Account account = server.findAccount(userId);
            notify.addProperty("type", 2);
            notify.addProperty("uid", userId);
            notify.addProperty("username", account == null ? "guest" : account.name);
            notify.addProperty("create_time", (int) (System.currentTimeMillis() / 1000));
            notify.addProperty("message", text);
            notify.add("data", params.get("data"));
            messages.add(notify);
        } else {
            response.addProperty("result", "error_unknown_command");
            return response;
        }
        response.addProperty("result", "success");
        response.add("reply", notify);
        return response;
    }

    /** A 1×1 transparent PNG: the stickers' picture. */
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0,
            0, 0, 1, 8, 6, 0, 0, 0, 31, 21, (byte) 0xC4, (byte) 0x89, 0, 0, 0, 13, 'I', 'D', 'A', 'T', 120, (byte) 0x9C, 99,
            0, 1, 0, 0, 5, 0, 1, 13, 10, 45, (byte) 0xB4, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xAE, 'B', 96, (byte) 0x82};
}
