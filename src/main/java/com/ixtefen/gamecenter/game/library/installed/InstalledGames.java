/*
 * A static accessor that reads every row of the game_info table through the game database's DAO;
 * each call queries the database afresh.
 */
package com.ixtefen.gamecenter.game.library.installed;

import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;

import java.util.List;

/** The games whose packages the app follows: those of the game database. */
public final class InstalledGames {
    private InstalledGames() {
    }

    public static List<GameInfo> getAll() {
        return GameDatabaseHelper.getInstance().getMobileGameInfoDao().queryForAll();
    }
}
