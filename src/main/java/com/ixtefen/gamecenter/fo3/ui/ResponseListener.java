/*
 * Stores the player database's meta info from a JSON reply and then announces it. Seasons go to
 * SharedPrefs as a list of strings. Countries, leagues and teams are parsed with Gson and saved
 * together through PlayerDatabase. "country_info_update" is posted only after both writes, so its
 * listeners read the new data.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.fo3.model.CountryInfo;
import com.ixtefen.gamecenter.fo3.model.LeagueInfo;
import com.ixtefen.gamecenter.fo3.model.TeamInfo;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The meta info of the player database: the seasons are kept in the preferences, the countries,
 * leagues and clubs in the database; then "country_info_update" tells the search form.
 */
final class ResponseListener implements Response.Listener<JSONObject> {
    private final FIFAView view;

    ResponseListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson gson = new Gson();
        List<String> seasons = new ArrayList<>();
        JSONArray seasonArray = response.optJSONArray("seasons");
        // A missing "seasons" array leaves the list empty, which putSeasons stores as an empty
        // string.
        for (int i = 0; seasonArray != null && i < seasonArray.length(); i++) {
            seasons.add(seasonArray.optString(i));
        }
        new SharedPrefs().putSeasons(seasons);
        // optJSONArray gives null for a missing key, String.valueOf turns that into "null", and
        // Gson parses "null" to null. The null checks below then save an empty list in its place.
        List<CountryInfo> countries = gson.fromJson(String.valueOf(response.optJSONArray("countries")),
                new TypeToken<List<CountryInfo>>() { }.getType());
        List<LeagueInfo> leagues = gson.fromJson(String.valueOf(response.optJSONArray("leagues")),
                new TypeToken<List<LeagueInfo>>() { }.getType());
        List<TeamInfo> teams = gson.fromJson(String.valueOf(response.optJSONArray("teams")),
                new TypeToken<List<TeamInfo>>() { }.getType());
        PlayerDatabase.getInstance().saveMetaInfo(countries == null ? new ArrayList<CountryInfo>() : countries,
                leagues == null ? new ArrayList<LeagueInfo>() : leagues,
                teams == null ? new ArrayList<TeamInfo>() : teams);
        EventBus.getInstance().post("country_info_update", null);
    }
}
