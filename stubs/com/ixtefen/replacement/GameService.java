/*
 * Seeds three catalog games, registers its HTTP routes on the given server and records itself in a
 * weak map that of() reads. Every route runs under this service's lock, the same lock its public
 * methods take, so handlers and callers see the per-user state consistently. Visit counts posted
 * to the stats route feed both the ranking and the achievement status. Redeeming an achievement
 * and a top-up with a receipt starting with "receipt:" both add shells, and the new total is
 * pushed as ShellChange when the user has a session. A wheel spin is refused until a day has
 * passed since the user's last spin.
 */
package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.protocol.user.S2C.ShellChange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Part of the replacement server: the game servers. The game catalog (details, screenshots,
 * versions), the visits of the game pages that the app reports and the ranking and achievements
 * counted from them (a reached achievement is redeemed for its shells), each game's portal
 * (configuration and gallery), the discover tabs, categories, galleries (likes) and collections,
 * the lucky draw (the server picks the prize of a spin, keeps the user's spins, their history,
 * the cooldown of a day and the reminder setting), the payment server (channels, shells, top-ups
 * with a billing receipt, told to the app as ShellChange) and the game HTTP API's user paths.
 */
public final class GameService {
    static final String IMAGES = "https://img.gamecenter.example/";
    static final int COOLDOWN = 24 * 60 * 60;
    static final long TOPUP_SHELLS = 100;

    /** A game of the catalog; tests may change it (its address, package, version). */
    public static final class Game {
        public final long id;
        public String name;
        public String packageName;
        public String url;
        public int version = 1;
        public int size = 50;
        public boolean wifi;
        final List<String[]> achievements = new ArrayList<String[]>();
        final List<String> prizes = new ArrayList<String>();
        boolean open;

        Game(long id, String name) {
            this.id = id;
            this.name = name;
            this.packageName = "com.example.game" + id;
            this.url = "https://download.gamecenter.example/games/" + id + ".apk";
        }
    }

    /** What the server keeps of a user. */
    static final class User {
        final Map<Long, Integer> views = new HashMap<Long, Integer>();
        final Set<String> redeemed = new HashSet<String>();
        final List<JsonObject> history = new ArrayList<JsonObject>();
        int spins;
        long lastSpin;
        boolean notify = true;
        long shells;
    }

    private static final Map<ReplacementServer, GameService> SERVICES = new WeakHashMap<ReplacementServer, GameService>();
    private final ReplacementServer server;
    private final Map<Long, Game> games = new LinkedHashMap<Long, Game>();
    private final Map<Long, User> users = new HashMap<Long, User>();
    private final Map<Long, Set<Long>> likes = new HashMap<Long, Set<Long>>();
    private final Random random = new Random();

    GameService(ReplacementServer server) {
        this.server = server;
        Game sky = addGame(1001, "Sky Arena");
        sky.achievements.add(new String[] {"101", "Open the game's page", "views", "1", "10"});
        sky.achievements.add(new String[] {"102", "Open the game's page 3 times", "views", "3", "20"});
        sky.achievements.add(new String[] {"103", "Spin the lucky wheel", "spins", "1", "30"});
        Collections.addAll(sky.prizes, "Gold Pack", "Silver Pack", "Hero Skin", "Gem x10", "Gem x50", "Energy", "Chest");
        Game reef = addGame(1002, "Reef Racers");
        reef.achievements.add(new String[] {"201", "Open the game's page", "views", "1", "10"});
        Collections.addAll(reef.prizes, "Turbo", "Paint Job", "Coins");
        reef.open = true;
        addGame(1003, "Castle Clash").url = "https://store.gamecenter.example/castle-clash";
        register();
        synchronized (SERVICES) {
            SERVICES.put(server, this);
        }
    }

    /** The game servers of a replacement server. */
    public static GameService of(ReplacementServer server) {
        synchronized (SERVICES) {
            return SERVICES.get(server);
        }
    }

    /** Adds a game to the catalog. */
    public synchronized Game addGame(long id, String name) {
        Game game = new Game(id, name);
        games.put(id, game);
        return game;
    }

    public synchronized Game game(long id) {
        return games.get(id);
    }

    /** The games of the catalog, in the order they were added. */
    public synchronized List<Game> catalog() {
        return new ArrayList<Game>(games.values());
    }

    synchronized User user(long userId) {
        User user = users.get(userId);
        if (user == null) {
            user = new User();
            users.put(userId, user);
        }
        return user;
    }

    /** The user's shells on the payment server. */
    public synchronized long shellsOf(long userId) {
        return user(userId).shells;
    }

    /** The user's spins of the lucky wheels. */
    public synchronized int spinsOf(long userId) {
        return user(userId).spins;
    }

    /** The visits of the game's page the app reported for the user. */
    public synchronized int visitsOf(long userId, long gameId) {
        Integer views = user(userId).views.get(gameId);
        return views == null ? 0 : views;
    }

    private ReplacementServer.Account account(ReplacementServer.HttpRequest request) {
        String key = request.query.get("session_key");
        if (key == null && request.body.length > 0) {
            key = form(request).get("session_key");
        }
        return server.accountOfSessionKey(key);
    }

    private static Map<String, String> form(ReplacementServer.HttpRequest request) {
        Map<String, String> form = new HashMap<String, String>();
        try {
            ReplacementServer.HttpRequest.parseForm(request.bodyText(), form);
        } catch (IOException e) {
            form.clear();
        }
        return form;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static ReplacementServer.HttpResponse json(JsonElement body) {
        return ReplacementServer.HttpResponse.json(body.toString());
    }

    private static ReplacementServer.HttpResponse result(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("result", code);
        return json(body);
    }

    private static final ReplacementServer.HttpResponse SIGNED_OUT = ReplacementServer.HttpResponse.status(403, "not signed in");

    private void route(String path, final Route route) {
        server.onHttp(path, new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                synchronized (GameService.this) {
                    return route.handle(request);
                }
            }
        });
    }

    interface Route {
        ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException;
    }

    private void register() {
        route("/games/detail", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                Game game = games.get(Long.parseLong(request.query.get("id")));
                return game == null ? ReplacementServer.HttpResponse.status(404, "no game") : json(detail(game));
            }
        });
        route("/games/ranking", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return json(ranking(Long.parseLong(request.query.get("id"))));
            }
        });
        route("/games/stats", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonObject body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
                ReplacementServer.Account account = server.accountOfSessionKey(body.get("session_key").getAsString());
                if (account == null) {
                    return SIGNED_OUT;
                }
                User user = user(account.userId);
                for (JsonElement row : body.getAsJsonArray("views")) {
                    long gameId = row.getAsJsonObject().get("game_id").getAsLong();
                    Integer views = user.views.get(gameId);
                    user.views.put(gameId, (views == null ? 0 : views) + row.getAsJsonObject().get("views").getAsInt());
                }
                return result(0);
            }
        });
        route("/achievements", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = account(request);
                return account == null ? SIGNED_OUT : json(achievements(account.userId));
            }
        });
        route("/achievements/redeem", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                ReplacementServer.Account account = account(request);
                return account == null ? SIGNED_OUT : result(redeem(account.userId, form(request).get("id")));
            }
        });
        registerDiscover();
        registerPortal();
        registerLuckyDraw();
        registerPayment();
    }

    private JsonObject detail(Game game) {
        JsonObject detail = new JsonObject();
        detail.addProperty("id", game.id);
        detail.addProperty("name", game.name);
        detail.addProperty("icon", IMAGES + "games/" + game.id + "/icon.png");
        detail.addProperty("logo", IMAGES + "games/" + game.id + "/logo.png");
        detail.addProperty("package", game.packageName);
        detail.addProperty("url", game.url);
        detail.addProperty("size", game.size);
        detail.addProperty("version", game.version);
        detail.addProperty("wifi", game.wifi);
        detail.addProperty("description", game.name + " is a game of the game center.");
        detail.addProperty("guide", "How to play " + game.name + ": tap to start.");
        JsonArray shots = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            shots.add(IMAGES + "games/" + game.id + "/screen" + i + ".png");
        }
        detail.add("screenshots", shots);
        return detail;
    }

    private JsonObject ranking(final long gameId) {
        List<Map.Entry<Long, User>> players = new ArrayList<Map.Entry<Long, User>>();
        for (Map.Entry<Long, User> entry : users.entrySet()) {
            if (entry.getValue().views.containsKey(gameId)) {
                players.add(entry);
            }
        }
        Collections.sort(players, new Comparator<Map.Entry<Long, User>>() {
            @Override
            public int compare(Map.Entry<Long, User> a, Map.Entry<Long, User> b) {
                return b.getValue().views.get(gameId) - a.getValue().views.get(gameId);
            }
        });
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            ReplacementServer.Account account = server.findAccount(players.get(i).getKey());
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            row.addProperty("name", account == null ? String.valueOf(players.get(i).getKey()) : account.name);
            row.addProperty("score", players.get(i).getValue().views.get(gameId));
            ranking.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("ranking", ranking);
        return body;
    }

    /** An achievement's state for the user: 0 not reached, 1 reached, 2 redeemed. */
    private int status(User user, Game game, String[] achievement) {
        if (user.redeemed.contains(achievement[0])) {
            return 2;
        }
        Integer views = user.views.get(game.id);
        int progress = "spins".equals(achievement[2]) ? user.spins : views == null ? 0 : views;
        return progress >= Integer.parseInt(achievement[3]) ? 1 : 0;
    }

    private JsonObject achievements(long userId) {
        User user = user(userId);
        JsonArray list = new JsonArray();
        for (Game game : games.values()) {
            if (game.achievements.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("game_id", game.id);
            row.addProperty("name", game.name);
            row.addProperty("icon", IMAGES + "games/" + game.id + "/icon.png");
            row.addProperty("background", IMAGES + "games/" + game.id + "/banner.png");
            JsonArray trophies = new JsonArray();
            for (String[] achievement : game.achievements) {
                JsonObject trophy = new JsonObject();
                trophy.addProperty("id", Long.parseLong(achievement[0]));
                trophy.addProperty("status", status(user, game, achievement));
                trophy.addProperty("icon", IMAGES + "trophies/" + achievement[0] + ".png");
                trophy.addProperty("description", achievement[1]);
                trophy.addProperty("reward", achievement[4] + " shells");
                trophies.add(trophy);
            }
            row.add("achievements", trophies);
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("games", list);
        return body;
    }

    /** Redeems a reached achievement for its shells: 0, 2 not reached, 3 redeemed before, 4 unknown. */
    private int redeem(long userId, String id) throws IOException {
        User user = user(userId);
        for (Game game : games.values()) {
            for (String[] achievement : game.achievements) {
                if (achievement[0].equals(id)) {
                    int status = status(user, game, achievement);
                    if (status != 1) {
                        return status == 2 ? 3 : 2;
                    }
                    user.redeemed.add(id);
                    addShells(userId, Long.parseLong(achievement[4]));
                    return 0;
                }
            }
        }
        return 4;
    }

    private void addShells(long userId, long shells) throws IOException {
        User user = user(userId);
        user.shells += shells;
        ReplacementServer.Session session = server.sessionOf(userId);
        if (session != null) {
            session.send(new ShellChange.Builder().shells(user.shells).build());
        }
    }

    private void registerDiscover() {
        route("/discover/tabs", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonArray tabs = new JsonArray();
                tabs.add(tab("news", "News", "WEB", "https://www.gamecenter.example/discover/news", false));
                tabs.add(tab("gallery", "Gallery", "CATEGORY", "gas://discover/category/home?lang=en", true));
                tabs.add(tab("videos", "Videos", "COLLECTION", "https://api.gamecenter.example/discover/collection?id=1", false));
                tabs.add(tab("fifa", "FIFA Online 3", "FIFA", "", false));
                JsonObject body = new JsonObject();
                body.add("tabs", tabs);
                return json(body);
            }
        });
        route("/discover/category/", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonObject body = new JsonObject();
                body.addProperty("title", "Gallery");
                JsonArray banners = new JsonArray();
                JsonArray categories = new JsonArray();
                for (int id = 1; id <= 3; id++) {
                    JsonObject category = new JsonObject();
                    category.addProperty("title", "Category " + id);
                    category.addProperty("image", IMAGES + "categories/" + id + ".png");
                    category.addProperty("url", "gas://discover/gallery/list?id=" + id);
                    categories.add(category);
                    if (id <= 2) {
                        banners.add(category);
                    }
                }
                body.add("banners", banners);
                body.add("categories", categories);
                return json(body);
            }
        });
        route("/discover/gallery/", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                long gallery = Long.parseLong(request.query.get("id"));
                int total = 25;
                int offset = request.query.containsKey("offset") ? Integer.parseInt(request.query.get("offset")) : 0;
                int limit = request.query.containsKey("limit") ? Integer.parseInt(request.query.get("limit")) : 10;
                JsonArray ids = new JsonArray();
                for (int i = offset; i < Math.min(total, offset + limit); i++) {
                    ids.add(gallery * 100 + i);
                }
                JsonObject page = new JsonObject();
                page.add("image_ids", ids);
                page.addProperty("pattern", IMAGES + "gallery/{image_id}.jpg");
                page.addProperty("total", total);
                JsonObject body = new JsonObject();
                body.add("gallery", page);
                return json(body);
            }
        });
        route("/discover/gallery/image", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = account(request);
                return json(image(Long.parseLong(request.query.get("id")), account == null ? 0 : account.userId));
            }
        });
        route("/discover/gallery/like", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = account(request);
                if (account == null) {
                    return SIGNED_OUT;
                }
                Map<String, String> form = form(request);
                long id = Long.parseLong(form.get("id"));
                Set<Long> likers = likes.get(id);
                if (likers == null) {
                    likers = new HashSet<Long>();
                    likes.put(id, likers);
                }
                if ("1".equals(form.get("like"))) {
                    likers.add(account.userId);
                } else {
                    likers.remove(account.userId);
                }
                JsonObject body = image(id, account.userId);
                body.addProperty("result", 0);
                return json(body);
            }
        });
        route("/discover/collection", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return json(gallery("collection " + request.query.get("id")));
            }
        });
    }

    private static JsonObject tab(String name, String title, String kind, String url, boolean isDefault) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("title", title);
        tab.addProperty("tab", kind);
        tab.addProperty("url", url);
        tab.addProperty("default", isDefault);
        return tab;
    }

    private JsonObject image(long id, long userId) {
        Set<Long> likers = likes.get(id);
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("likes", likers == null ? 0 : likers.size());
        image.addProperty("liked", likers != null && likers.contains(userId));
        image.addProperty("comments", 0);
        return image;
    }

    /** A gallery of banners and entries. */
    private static JsonObject gallery(String name) {
        JsonArray banners = new JsonArray();
        JsonArray items = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", name + " " + i);
            item.addProperty("image", IMAGES + "items/" + i + ".png");
            item.addProperty("banner", IMAGES + "banners/" + i + ".png");
            item.addProperty("url", "https://www.gamecenter.example/items/" + i);
            items.add(item);
            if (i <= 2) {
                banners.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("banners", banners);
        body.add("items", items);
        return body;
    }

    private void registerPortal() {
        route("/portal/config", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                Game game = games.get(Long.parseLong(request.query.get("game_id")));
                return game == null ? ReplacementServer.HttpResponse.status(404, "no portal") : json(portal(game));
            }
        });
        route("/portal/gallery", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                return json(gallery("Gallery of " + games.get(Long.parseLong(request.query.get("game_id"))).name));
            }
        });
    }

    /** A game's portal: its home page (with its "more" links), gallery, magic spin and shop. */
    private static JsonObject portal(Game game) {
        JsonArray tabs = new JsonArray();
        JsonObject home = portalTab("home", "Home", "Web", "https://portal.gamecenter.example/" + game.id + "/home");
        JsonObject more = new JsonObject();
        more.addProperty("title", "More");
        JsonArray items = new JsonArray();
        JsonObject guide = new JsonObject();
        guide.addProperty("name", "Guide");
        guide.addProperty("url", "https://portal.gamecenter.example/" + game.id + "/guide");
        guide.addProperty("type", "Web");
        items.add(guide);
        more.add("items", items);
        home.add("more", more);
        tabs.add(home);
        tabs.add(portalTab("gallery", "Gallery", "NativeGallery", "https://api.gamecenter.example/portal/gallery?game_id=" + game.id));
        JsonObject spin = portalTab("spin", "Spin", "LuckyDraw", "");
        spin.addProperty("requireLogin", true);
        tabs.add(spin);
        tabs.add(portalTab("shop", "Shop", "Shop", "https://portal.gamecenter.example/" + game.id + "/shop"));
        JsonObject theme = new JsonObject();
        theme.addProperty("backgroundColor", "#FF1A237E");
        theme.addProperty("titleColor", "#FFFFFFFF");
        theme.addProperty("iconColor", "#FFFFFFFF");
        JsonObject nav = new JsonObject();
        nav.addProperty("colorPrimary", "#FF1A237E");
        nav.addProperty("colorSecondary", "#FFFFFFFF");
        JsonObject lucky = new JsonObject();
        lucky.addProperty("textColor", "#FFFFFFFF");
        JsonObject config = new JsonObject();
        config.add("tabs", tabs);
        config.add("theme", theme);
        config.add("nav", nav);
        config.add("lucky", lucky);
        return config;
    }

    private static JsonObject portalTab(String key, String title, String feature, String url) {
        JsonObject tab = new JsonObject();
        tab.addProperty("key", key);
        tab.addProperty("title", title);
        tab.addProperty("feature", feature);
        tab.addProperty("url", url);
        return tab;
    }

    private void registerLuckyDraw() {
        route("/service/luckydraw/", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                ReplacementServer.Account account = account(request);
                if (account == null) {
                    return SIGNED_OUT;
                }
                if ("POST".equals(request.method)) {
                    return json(spin(account.userId, Long.parseLong(form(request).get("game_id"))));
                }
                return json(gifts(user(account.userId)));
            }
        });
        route("/service/luckydraw/notify/", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = account(request);
                if (account == null) {
                    return SIGNED_OUT;
                }
                user(account.userId).notify = "1".equals(form(request).get("notify"));
                return result(0);
            }
        });
        route("/service/luckydraw_history/", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = account(request);
                if (account == null) {
                    return SIGNED_OUT;
                }
                JsonArray history = new JsonArray();
                List<JsonObject> won = new ArrayList<JsonObject>(user(account.userId).history);
                Collections.reverse(won);
                for (JsonObject prize : won) {
                    history.add(prize);
                }
                JsonObject body = new JsonObject();
                body.addProperty("result", 0);
                body.add("history", history);
                return json(body);
            }
        });
    }

    private static long expiry(User user) {
        return user.lastSpin == 0 ? 0 : user.lastSpin + COOLDOWN;
    }

    private JsonObject gifts(User user) {
        JsonArray list = new JsonArray();
        for (Game game : games.values()) {
            if (game.prizes.isEmpty()) {
                continue;
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("game_id", game.id);
            setting.addProperty("name", game.name);
            setting.addProperty("hidden", false);
            setting.addProperty("enabled", true);
            setting.addProperty("open", game.open);
            JsonArray gifts = new JsonArray();
            for (int i = 0; i < game.prizes.size(); i++) {
                JsonObject gift = new JsonObject();
                gift.addProperty("id", game.id * 10 + i);
                gift.addProperty("title", game.prizes.get(i));
                gift.addProperty("image", IMAGES + "prizes/" + (game.id * 10 + i) + ".png");
                gift.addProperty("color", String.format("%06x", (0x404040 * (i + 1)) & 0xffffff));
                gifts.add(gift);
            }
            setting.add("gifts", gifts);
            list.add(setting);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", 0);
        body.addProperty("server_time", now());
        body.addProperty("expiry_time", expiry(user));
        body.addProperty("notify", user.notify ? 1 : 0);
        body.add("games", list);
        return body;
    }

    /** A spin: refused (2) before the cooldown ran out, (3) for a game without a wheel; else a prize. */
    private JsonObject spin(long userId, long gameId) throws IOException {
        User user = user(userId);
        Game game = games.get(gameId);
        JsonObject body = new JsonObject();
        body.addProperty("server_time", now());
        body.addProperty("expiry_time", expiry(user));
        if (now() < expiry(user)) {
            body.addProperty("result", 2);
            return body;
        }
        if (game == null || game.prizes.isEmpty()) {
            body.addProperty("result", 3);
            return body;
        }
        int index = random.nextInt(game.prizes.size());
        user.spins++;
        user.lastSpin = now();
        JsonObject prize = new JsonObject();
        prize.addProperty("name", game.prizes.get(index));
        prize.addProperty("info", "for " + game.name);
        prize.addProperty("image", IMAGES + "prizes/" + (game.id * 10 + index) + ".png");
        prize.addProperty("time", now());
        user.history.add(prize);
        body.addProperty("result", 0);
        body.addProperty("gift_id", game.id * 10 + index);
        body.add("prize", prize);
        body.addProperty("note", "Find it in your gift box.");
        body.addProperty("achievement", "Spins: " + user.spins);
        body.addProperty("expiry_time", expiry(user));
        return body;
    }

    private void registerPayment() {
        route("/payment/channels", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonArray channels = new JsonArray();
                JsonObject prepaid = new JsonObject();
                prepaid.addProperty("id", 1000);
                prepaid.addProperty("name", "Prepaid Card");
                channels.add(prepaid);
                JsonObject trueMoney = new JsonObject();
                trueMoney.addProperty("id", 2001);
                trueMoney.addProperty("name", "True Money");
                channels.add(trueMoney);
                JsonObject body = new JsonObject();
                body.add("channels", channels);
                return json(body);
            }
        });
        route("/payment/balance", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                ReplacementServer.Account account = account(request);
                if (account == null) {
                    return SIGNED_OUT;
                }
                JsonObject body = new JsonObject();
                body.addProperty("shells", user(account.userId).shells);
                return json(body);
            }
        });
        route("/payment/topup", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                ReplacementServer.Account account = account(request);
                String receipt = form(request).get("receipt");
                if (account == null) {
                    return SIGNED_OUT;
                }
                if (receipt == null || !receipt.startsWith("receipt:")) {
                    return result(5);
                }
                addShells(account.userId, TOPUP_SHELLS);
                JsonObject body = new JsonObject();
                body.addProperty("result", 0);
                body.addProperty("added", TOPUP_SHELLS);
                return json(body);
            }
        });
        route("/api/user/get_app_role_info", new Route() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                JsonObject body = new JsonObject();
                JsonArray roles = new JsonArray();
                Game game = request.query.containsKey("app_id") ? games.get(Long.parseLong(request.query.get("app_id"))) : null;
                if (game != null) {
                    JsonObject role = new JsonObject();
                    role.addProperty("server", "Asia");
                    role.addProperty("name", game.name + " player");
                    roles.add(role);
                }
                body.add("roles", roles);
                return json(body);
            }
        });
    }
}
