/*
 * Fetches the timeline for the session key and, while parsing on the background thread, writes
 * every trophy and every game's info row to the database before returning the groups. stored()
 * reads the same tables back, ordered by the saved position, so offline readers see the games in
 * the order of the last answer.
 */
package com.ixtefen.gamecenter.game.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.game.model.AchievementInfo;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's achievement timeline from the achievement server (the games with trophies,
 * each with its trophies and their states) and keeps it in the game database, where it is read
 * from while offline (stored()).
 */
public class AchievementLoader extends JsonLoader<List<AchievementGroup>> {
    static final String URL = "https://api.gamecenter.example/achievements?session_key=";

    @Override
    protected String getUrl() {
        // The session key goes into the query string, so the answer is per user.
        return URL + AppState.getInstance().getSessionKey();
    }

    public void setListener(BannerDataListener<List<AchievementGroup>> listener) {
        addListener(listener);
    }

    @Override
    protected List<AchievementGroup> parse(JsonElement answer) {
        Gson gson = new Gson();
        GameDatabaseHelper database = GameDatabaseHelper.getInstance();
        List<AchievementGroup> groups = new ArrayList<AchievementGroup>();
        int position = 0;
        for (JsonElement row : answer.getAsJsonObject().getAsJsonArray("games")) {
            JsonObject game = row.getAsJsonObject();
            AchievementInfo info = gson.fromJson(game, AchievementInfo.class);
            // The position counts from 0 in the order of the answer; stored() sorts on it.
            info.position = position++;
            // A game row must have "name", or parsing throws and JsonLoader reports a network
            // error; "icon" may be absent.
            GameInfo.remember(info.gameId, game.get("name").getAsString(), game.has("icon") ? game.get("icon").getAsString() : null);
            List<Achievement> achievements = new ArrayList<Achievement>();
            for (JsonElement item : game.getAsJsonArray("achievements")) {
                Achievement achievement = gson.fromJson(item, Achievement.class);
                // The trophy is tied to its game here so that stored() can find it again with
                // queryForEq on gameId.
                achievement.setGameId(info.gameId);
                database.getAchievementDao().createOrUpdate(achievement);
                achievements.add(achievement);
            }
            database.getAchievementInfoDao().createOrUpdate(info);
            groups.add(new AchievementGroup(new GameInfo(info.gameId), info, achievements));
        }
        return groups;
    }

    /** The timeline as last loaded (empty when never loaded). */
    public static List<AchievementGroup> stored() {
        GameDatabaseHelper database = GameDatabaseHelper.getInstance();
        List<AchievementGroup> groups = new ArrayList<AchievementGroup>();
        try {
            // Ascending position restores the order of the server's answer.
            for (AchievementInfo info : database.getAchievementInfoDao().queryBuilder().orderBy("position", true).query()) {
                groups.add(new AchievementGroup(new GameInfo(info.gameId), info,
                        database.getAchievementDao().queryForEq("gameId", info.gameId)));
            }
        } catch (SQLException e) {
            // A database error while reading is rethrown unchecked, so callers get an exception
            // rather than an empty list.
            throw new RuntimeException(e);
        }
        return groups;
    }
}
