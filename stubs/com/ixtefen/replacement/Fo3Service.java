/*
 * Answers every request under one HTTP prefix from fixed tables. Each call is logged to requests,
 * needs a region query value (else 400), and is routed by path to the version, meta info, search
 * or player/detail answers; any other path gives 404. Search keeps a player when every filter sent
 * matches, with comma-separated lists for the text filters and numeric bounds for overall and
 * skill moves. The overall filter tests the stored value plus 5, and the results are sorted best
 * overall first. Player ids are FIRST_SPID plus the table index, and an id that is not all digits
 * or falls outside the table is dropped. Prices start at 1000 times (overall minus 70), doubled
 * for "vn", and double on each of ten grades; an overall of 86 gives 16000, 32000 and so on.
 */
package com.ixtefen.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the replacement server: the FO3 discover service (discover.fo3.<region>.example): the
 * data version, the meta info (seasons, countries, leagues, clubs), the player search with its
 * filters, and the players and details of the ids asked for, in the asking region's language.
 */
public final class Fo3Service {
    static final String[] SEASONS = {"15", "16", "17"};
    static final String[][] COUNTRIES = {{"1", "Brazil", "South America"}, {"2", "France", "Europe"},
            {"3", "Japan", "Asia"}, {"4", "Nigeria", "Africa"}, {"5", "Australia", "Oceania"},
            {"6", "Mexico", "North & Central America"}};
    static final String[][] LEAGUES = {{"10", "Premier League"}, {"11", "La Liga"}};
    static final String[][] TEAMS = {{"100", "Red Lions", "10"}, {"101", "Blue Harbour", "10"}, {"102", "Sol Madrid", "11"}};
    /** name, positions, overall, season, country, team, foot, skill moves */
    static final Object[][] PLAYERS = {
            {"R. Silva", "ST,86;CF,85;LW,83", 86, "17", 1, 100, "Right", 5},
            {"A. Martin", "CAM,84;CM,82", 84, "17", 2, 102, "Left", 4},
            {"K. Tanaka", "RW,80;RM,79", 80, "16", 3, 101, "Right", 4},
            {"E. Okafor", "CB,83", 83, "17", 4, 100, "Right", 2},
            {"J. Cole", "GK,85", 85, "15", 5, 101, "Right", 1},
            {"L. Ramos", "LB,78;LWB,78", 78, "16", 6, 102, "Left", 3},
            {"P. Costa", "CDM,81;CM,80", 81, "15", 1, 102, "Right", 3},
            {"M. Dubois", "ST,79", 79, "16", 2, 100, "Left", 3},
            {"H. Sato", "CM,77", 77, "17", 3, 101, "Right", 3},
            {"C. Eze", "LW,82;LM,81", 82, "15", 4, 102, "Left", 4},
            {"T. Hill", "RB,76", 76, "17", 5, 100, "Right", 2},
            {"D. Cruz", "CF,80;ST,79", 80, "16", 6, 101, "Right", 4}};
    static final int FIRST_SPID = 200000;

    /** The data version the service reports; a test raises it to publish new data. */
    public volatile int dataVersion = 1;
    /** Every request path with its query, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<String>();

    Fo3Service(ReplacementServer server) {
        server.onHttp("/service/", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) {
                requests.add(request.path + "?" + request.query);
                String region = request.query.get("region");
                if (region == null) {
                    return ReplacementServer.HttpResponse.status(400, "no region");
                }
                JsonObject body = new JsonObject();
                if (request.path.startsWith("/service/version/")) {
                    body.addProperty("version", dataVersion);
                } else if (request.path.startsWith("/service/metainfo/")) {
                    metaInfo(body);
                } else if (request.path.startsWith("/service/search/")) {
                    JsonArray spids = new JsonArray();
                    for (int index : search(request)) {
                        spids.add(FIRST_SPID + index);
                    }
                    body.add("spids", spids);
                    body.addProperty("count", spids.size());
                } else if (request.path.startsWith("/service/player/") || request.path.startsWith("/service/detail/")) {
                    boolean detail = request.path.startsWith("/service/detail/");
                    JsonArray list = new JsonArray();
                    for (String spid : String.valueOf(request.query.get("spids")).split(",")) {
                        int index = spid.matches("\\d+") ? Integer.parseInt(spid) - FIRST_SPID : -1;
                        if (index >= 0 && index < PLAYERS.length) {
                            list.add(detail ? detail(index, region) : player(index, region));
                        }
                    }
                    body.add(detail ? "details" : "players", list);
                } else {
                    return ReplacementServer.HttpResponse.status(404, "no such call");
                }
                return ReplacementServer.HttpResponse.json(body.toString());
            }
        });
    }

    private static void metaInfo(JsonObject body) {
        JsonArray seasons = new JsonArray();
        for (String season : SEASONS) {
            seasons.add(season);
        }
        body.add("seasons", seasons);
        JsonArray countries = new JsonArray();
        for (String[] country : COUNTRIES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(country[0]));
            item.addProperty("name", country[1]);
            item.addProperty("continent", country[2]);
            countries.add(item);
        }
        body.add("countries", countries);
        JsonArray leagues = new JsonArray();
        for (String[] league : LEAGUES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(league[0]));
            item.addProperty("name", league[1]);
            leagues.add(item);
        }
        body.add("leagues", leagues);
        JsonArray teams = new JsonArray();
        for (String[] team : TEAMS) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(team[0]));
            item.addProperty("name", team[1]);
            item.addProperty("league_id", Integer.parseInt(team[2]));
            teams.add(item);
        }
        body.add("teams", teams);
    }

    /** The indexes of the players that pass every filter sent, best overall first. */
    private static List<Integer> search(ReplacementServer.HttpRequest request) {
        List<Integer> found = new ArrayList<Integer>();
        for (int i = 0; i < PLAYERS.length; i++) {
            Object[] p = PLAYERS[i];
            int shown = (Integer) p[2] + 5;
            String[] team = TEAMS[teamIndex((Integer) p[5])];
            if (passes(request, "f_season", (String) p[3])
                    && (request.query.get("f_name") == null
                    || ((String) p[0]).toLowerCase(Locale.ROOT).contains(request.query.get("f_name").toLowerCase(Locale.ROOT)))
                    && shown >= number(request, "f_ovr_min", 1) && shown <= number(request, "f_ovr_max", 100)
                    && (Integer) p[7] >= number(request, "f_skill_min", 1) && (Integer) p[7] <= number(request, "f_skill_max", 5)
                    && passes(request, "f_team", team[0]) && passes(request, "f_league", team[2])
                    && passes(request, "f_country", COUNTRIES[(Integer) p[4] - 1][1])
                    && passes(request, "f_position", ((String) p[1]).split(",")[0])) {
                found.add(i);
            }
        }
        Collections.sort(found, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return (Integer) PLAYERS[b][2] - (Integer) PLAYERS[a][2];
            }
        });
        return found;
    }

    private static boolean passes(ReplacementServer.HttpRequest request, String key, String value) {
        String filter = request.query.get(key);
        return filter == null || Arrays.asList(filter.split(",")).contains(value);
    }

    private static int number(ReplacementServer.HttpRequest request, String key, int none) {
        String value = request.query.get(key);
        return value == null ? none : Integer.parseInt(value);
    }

    private static int teamIndex(int id) {
        for (int i = 0; i < TEAMS.length; i++) {
            if (Integer.parseInt(TEAMS[i][0]) == id) {
                return i;
            }
        }
        throw new IllegalArgumentException("team " + id);
    }

    private static JsonObject player(int index, String region) {
        Object[] p = PLAYERS[index];
        String[] team = TEAMS[teamIndex((Integer) p[5])];
        JsonObject player = new JsonObject();
        player.addProperty("spid", FIRST_SPID + index);
        player.addProperty("short_name", (String) p[0]);
        player.addProperty("full_name", ((String) p[0]).replace(". ", "ario "));
        player.addProperty("season", (String) p[3]);
        player.addProperty("position", (String) p[1]);
        player.addProperty("ova_stats", (Integer) p[2]);
        prices(player, index);
        player.addProperty("skill_moves_ability", (Integer) p[7]);
        player.addProperty("weak_foot_ability", 3);
        player.addProperty("preferred_foot", (String) p[6]);
        player.addProperty("player_img", "http://discover.fo3." + region + ".example/img/player/" + (FIRST_SPID + index) + ".png");
        player.addProperty("nationality", COUNTRIES[(Integer) p[4] - 1][1]);
        player.addProperty("league", LEAGUES[Integer.parseInt(team[2]) - 10][1]);
        player.addProperty("team", team[1]);
        player.addProperty("team_img", "http://discover.fo3." + region + ".example/img/team/" + team[0] + ".png");
        player.addProperty("height", 170 + index);
        player.addProperty("weight", 65 + index);
        player.addProperty("language", region);
        return player;
    }

    private static JsonObject detail(int index, String region) {
        JsonObject detail = new JsonObject();
        detail.addProperty("spid", FIRST_SPID + index);
        detail.addProperty("trait", index % 2 == 0 ? "Finesse shot; Power header" : "");
        StringBuilder attributes = new StringBuilder();
        for (int i = 0; i < 34; i++) {
            attributes.append(i == 0 ? "" : ",").append(60 + (index * 7 + i * 3) % 35);
        }
        detail.addProperty("attributes", attributes.toString());
        prices(detail, index);
        detail.addProperty("language", region);
        return detail;
    }

    /** One price per grade (1 to 10) and region: each grade doubles the price. */
    private static void prices(JsonObject target, int index) {
        for (String region : new String[] {"th", "vn", "sg", "id"}) {
            StringBuilder prices = new StringBuilder();
            long price = 1000L * ((Integer) PLAYERS[index][2] - 70) * (region.equals("vn") ? 2 : 1);
            for (int grade = 1; grade <= 10; grade++, price *= 2) {
                prices.append(grade == 1 ? "" : ",").append(price);
            }
            target.addProperty("price_" + region, prices.toString());
        }
    }
}
