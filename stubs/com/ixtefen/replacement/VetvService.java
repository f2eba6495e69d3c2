package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the replacement server: the VeTV channel's video host (the YouTube Data API's search and
 * videos calls for the channel's videos, paged by offset tokens) and the VeTV server (the
 * broadcast schedule, the live channels and their streams, and the videos' DASH manifests).
 */
public final class VetvService {
    static final String CHANNEL = "YOUR_YOUTUBE_CHANNEL_ID";
    static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    static final int VIDEO_COUNT = 25;

    /** Days of the schedule: day, game, channel, title, start, live. */
    public final List<String[]> broadcasts = new ArrayList<String[]>();

    VetvService(ReplacementServer server) {
        broadcasts.add(new String[] {"2024-05-01", "fo3", "c1", "FO3 Cup final", "20:00", "true"});
        broadcasts.add(new String[] {"2024-05-01", "fo3", "c2", "FO3 league talk", "18:00", "false"});
        broadcasts.add(new String[] {"2024-05-02", "lol", "c1", "LoL weekly", "19:00", "false"});
        server.onHttp("/youtube/v3/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                if (!API_KEY.equals(request.query.get("key"))) {
                    return ReplacementServer.HttpResponse.status(403, "bad key");
                }
                return ReplacementServer.HttpResponse.json(request.path.endsWith("/search")
                        ? search(request).toString() : videos(request).toString());
            }
        });
        server.onHttp("/vetv/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                if (request.path.equals("/vetv/schedule/v2")) {
                    return ReplacementServer.HttpResponse.json(schedule().toString());
                }
                if (request.path.equals("/vetv/channel/default/detail")) {
                    return ReplacementServer.HttpResponse.json(channels().toString());
                }
                if (request.path.startsWith("/vetv/video/") && request.path.endsWith("/manifest.mpd")) {
                    String id = request.path.substring("/vetv/video/".length(), request.path.length() - "/manifest.mpd".length());
                    if (!id.matches("v\\d+") || Integer.parseInt(id.substring(1)) >= VIDEO_COUNT) {
                        return ReplacementServer.HttpResponse.status(404, "no video " + id);
                    }
                    String mpd = "<?xml version=\"1.0\"?><MPD type=\"static\" mediaPresentationDuration=\"PT1M"
                            + (10 + Integer.parseInt(id.substring(1))) + "S\"><Period><AdaptationSet>"
                            + "<Representation id=\"1\" width=\"1280\" height=\"720\" bandwidth=\"2000000\"/>"
                            + "</AdaptationSet></Period></MPD>";
                    return ReplacementServer.HttpResponse.bytes("application/dash+xml", mpd.getBytes(ReplacementServer.UTF_8));
                }
                return ReplacementServer.HttpResponse.status(404, "no such call");
            }
        });
    }

    /** search: ids of the channel's videos, by views (the 5 of the last month) or newest first. */
    private static JsonObject search(ReplacementServer.HttpRequest request) {
        JsonObject body = new JsonObject();
        JsonArray items = new JsonArray();
        body.add("items", items);
        if (!CHANNEL.equals(request.query.get("channelId"))) {
            return body;
        }
        List<Integer> videos = new ArrayList<Integer>();
        for (int i = 0; i < VIDEO_COUNT; i++) {
            videos.add(i);
        }
        if ("viewCount".equals(request.query.get("order"))) {
            Collections.sort(videos, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return views(b) - views(a);
                }
            });
        } else {
            Collections.reverse(videos);
        }
        String token = request.query.get("pageToken");
        int offset = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        // A request without maxResults throws NumberFormatException here, since Integer.parseInt
        // gets null, unlike the YouTube Data API, which then gives 5 results a page.
        int max = Integer.parseInt(request.query.get("maxResults"));
        for (int i = offset; i < Math.min(offset + max, videos.size()); i++) {
            JsonObject id = new JsonObject();
            id.addProperty("videoId", "v" + videos.get(i));
            JsonObject item = new JsonObject();
            item.add("id", id);
            items.add(item);
        }
        // With order=viewCount no nextPageToken is ever given here, so only the first page can be
        // read, unlike the YouTube Data API, which gives a nextPageToken in any order while more
        // results remain.
        if (offset + max < videos.size() && !"viewCount".equals(request.query.get("order"))) {
            body.addProperty("nextPageToken", String.valueOf(offset + max));
        }
        return body;
    }

    private static int views(int video) {
        return (video * 37) % 101 * 1000;
    }

    /** videos: the snippet and statistics of each id. */
    private static JsonObject videos(ReplacementServer.HttpRequest request) {
        JsonArray items = new JsonArray();
        for (String id : String.valueOf(request.query.get("id")).split(",")) {
            // Every id of the form v and digits gets an item with a title and view count here,
            // even one at or past VIDEO_COUNT (v99 included), while the YouTube Data API leaves
            // out of items the ids it has no video for.
            if (!id.matches("v\\d+")) {
                continue;
            }
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", "https://i.ytimg.example/vi/" + id + "/mqdefault.jpg");
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("medium", thumbnail);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", "VeTV video " + id.substring(1));
            snippet.add("thumbnails", thumbnails);
            JsonObject statistics = new JsonObject();
            statistics.addProperty("viewCount", String.valueOf(views(Integer.parseInt(id.substring(1)))));
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.add("snippet", snippet);
            item.add("statistics", statistics);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return body;
    }

    private JsonObject schedule() {
        JsonArray days = new JsonArray();
        for (String[] broadcast : broadcasts) {
            JsonObject detail = new JsonObject();
            detail.addProperty("title", broadcast[3]);
            detail.addProperty("start_time", broadcast[4]);
            detail.addProperty("is_live", Boolean.parseBoolean(broadcast[5]));
            JsonArray details = new JsonArray();
            details.add(detail);
            JsonObject channel = new JsonObject();
            channel.addProperty("channel_id", broadcast[2]);
            channel.addProperty("channel_title", "Channel " + broadcast[2]);
            channel.add("details", details);
            JsonArray channels = new JsonArray();
            channels.add(channel);
            JsonObject game = new JsonObject();
            game.addProperty("game_id", broadcast[1]);
            game.addProperty("game_title", broadcast[1].toUpperCase());
            game.add("channels", channels);
            JsonArray games = new JsonArray();
            games.add(game);
            JsonObject day = new JsonObject();
            day.addProperty("day", broadcast[0]);
            day.add("games", games);
            days.add(day);
        }
        JsonObject body = new JsonObject();
        body.add("v2", days);
        return body;
    }

    /** The channels with a live broadcast, each with its HD stream. */
    private JsonObject channels() {
        JsonArray channels = new JsonArray();
        for (String[] broadcast : broadcasts) {
            if (!Boolean.parseBoolean(broadcast[5])) {
                continue;
            }
            JsonObject stream = new JsonObject();
            stream.addProperty("name", "HD");
            stream.addProperty("stream_url", "https://live.vetv.example/hls/" + broadcast[2] + "/index.m3u8");
            stream.addProperty("stream_key", broadcast[2] + "-hd");
            stream.addProperty("description", "720p");
            JsonArray streams = new JsonArray();
            streams.add(stream);
            JsonObject channel = new JsonObject();
            channel.addProperty("channel_id", broadcast[2]);
            channel.addProperty("channel_title", "Channel " + broadcast[2]);
            channel.add("streams", streams);
            channels.add(channel);
        }
        JsonObject body = new JsonObject();
        body.add("channels", channels);
        return body;
    }
}
