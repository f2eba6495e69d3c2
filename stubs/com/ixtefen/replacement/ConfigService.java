package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Part of the replacement server: the app's configuration API. The region of a country (its
 * own code for the served regions, else "SG"), the landing page (no update offered; the
 * region's splash ad), the tabs of a region (discover everywhere; forum in the served regions)
 * and the games' versions (none published).
 */
final class ConfigService {
    private static final String[] REGIONS = {"VN", "TW", "TH", "ID", "PH", "MY", "SG"};

    ConfigService(ReplacementServer server) {
        server.onHttp("/region", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonObject body = new JsonObject();
                body.addProperty("region", served(request.query.get("country")) ? request.query.get("country").toUpperCase(Locale.ROOT) : "SG");
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
        server.onHttp("/landing", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonObject body = new JsonObject();
                body.add("update", null);
                body.add("splash_adv", splashAd(request.query.get("region")));
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
        server.onHttp("/tabs", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonObject body = new JsonObject();
                body.addProperty("discover", true);
                body.addProperty("forum", served(request.query.get("region")));
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
        server.onHttp("/games/update", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonObject body = new JsonObject();
                body.add("games", new JsonArray());
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
    }

    /** The splash ad of a served region: one Android banner with the region's own picture and link. */
    private static JsonObject splashAd(String region) {
        JsonObject config = new JsonObject();
        config.addProperty("enabled", served(region));
        JsonArray banners = new JsonArray();
        if (served(region)) {
            JsonArray platforms = new JsonArray();
            platforms.add("android");
            JsonObject banner = new JsonObject();
            banner.add("platform", platforms);
            banner.addProperty("region", region.toUpperCase(Locale.ROOT));
            banner.addProperty("banner", "https://ads.gamecenter.example/splash/" + region.toLowerCase(Locale.ROOT) + ".png");
            banner.addProperty("link", "https://events.gamecenter.example/" + region.toLowerCase(Locale.ROOT));
            banner.addProperty("title", "Game Center");
            banner.addProperty("subtitle", "This week's events");
            banners.add(banner);
        }
        config.add("banners", banners);
        return config;
    }

    private static boolean served(String code) {
        if (code == null) {
            return false;
        }
        for (String region : REGIONS) {
            if (region.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }
}
