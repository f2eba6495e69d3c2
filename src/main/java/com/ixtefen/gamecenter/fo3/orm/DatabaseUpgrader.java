/*
 * Hands the shared upgrader the list of player-database entity classes whose tables and columns it
 * creates when they are missing.
 */
package com.ixtefen.gamecenter.fo3.orm;

import android.database.sqlite.SQLiteDatabase;

import com.ixtefen.gamecenter.fo3.model.CountryInfo;
import com.ixtefen.gamecenter.fo3.model.LeagueInfo;
import com.ixtefen.gamecenter.fo3.model.Order;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.model.PlayerDetail;
import com.ixtefen.gamecenter.fo3.model.TeamInfo;

/**
 * Brings an older player database to the current schema, as the app database's upgrader does:
 * missing tables are created and missing columns added.
 */
class DatabaseUpgrader extends com.ixtefen.gamecenter.orm.DatabaseUpgrader {
    /**
     * A new entity of the player database must be added here, or databases opened at an older
     * version never get its table.
     */
    private static final Class<?>[] TABLES = {PlayerBasic.class, PlayerDetail.class, TeamInfo.class,
            LeagueInfo.class, CountryInfo.class, Order.class};

    DatabaseUpgrader(SQLiteDatabase db, int oldVersion, int newVersion) {
        super(db, oldVersion, newVersion, TABLES);
    }
}
