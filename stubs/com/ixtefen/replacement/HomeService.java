/*
 * Registers two routes: one lists the catalog of GameService.of(server), which must exist for this
 * server by then; the other returns the given URL's host as title, or 400 if unparsable.
 */
package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;

/**
 * Part of the replacement server: the home screen's services. The games tab's list (the game
 * servers' catalog, as game items with their icons and download addresses) and the share
 * service's page preview (a page the server can't load is named by its host).
 */
final class HomeService {
    HomeService(final ReplacementServer server) {
        server.onHttp("/games/list", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonArray items = new JsonArray();
                for (GameService.Game game : GameService.of(server).catalog()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", "game");
                    item.addProperty("id", game.id);
                    item.addProperty("name", game.name);
                    item.addProperty("icon", GameService.IMAGES + "games/" + game.id + "/icon.png");
                    item.addProperty("url", game.url);
                    items.add(item);
                }
                JsonObject body = new JsonObject();
                body.add("items", items);
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
        server.onHttp("/share/url", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                String url = AccountService.params(request).get("url");
                JsonObject body = new JsonObject();
                try {
                    body.addProperty("title", new URI(url).getHost());
                } catch (Exception e) {
                    return ReplacementServer.HttpResponse.status(400, "bad url");
                }
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
    }
}
