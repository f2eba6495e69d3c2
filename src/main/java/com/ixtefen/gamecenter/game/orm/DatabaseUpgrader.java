/*
 * Game-module upgrader that hands the shared DatabaseUpgrader base the database, both versions and
 * the model classes whose tables it should bring to the current schema.
 */
package com.ixtefen.gamecenter.game.orm;

import android.database.sqlite.SQLiteDatabase;

import com.ixtefen.gamecenter.fo3.model.Fo3GameInfo;
import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.game.model.AchievementInfo;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.model.GameStatus;
import com.ixtefen.gamecenter.model.UserInfo;

/**
 * Brings an older game database to the current schema, as the app database's upgrader does.
 */
public class DatabaseUpgrader extends com.ixtefen.gamecenter.orm.DatabaseUpgrader {
    public DatabaseUpgrader(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The array lists every table class of the game database, including UserInfo and
        // Fo3GameInfo from other packages; a class left out of it is not passed to the upgrade.
        super(db, oldVersion, newVersion, new Class<?>[] {GameInfo.class, AchievementInfo.class, DiscoverInfo.class, Achievement.class,
                GameStatus.class, UserInfo.class, Fo3GameInfo.class});
    }
}
