/*
 * Singleton facade over the FO3 database helper. It reads single players and details by spid,
 * hands out the country, league, club and id-list DAOs, and writes batches of players, details and
 * reference data. Every write runs inside one ORMLite transaction through inTransaction, and
 * checked SQL exceptions leave as RuntimeException. PlayerApi's response parsing writes through
 * this class, so writes can arrive on Volley's network thread.
 */
package com.ixtefen.gamecenter.fo3.orm;

import android.content.Context;
import android.util.Pair;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.fo3.model.CountryInfo;
import com.ixtefen.gamecenter.fo3.model.LeagueInfo;
import com.ixtefen.gamecenter.fo3.model.Order;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.model.PlayerDetail;
import com.ixtefen.gamecenter.fo3.model.TeamInfo;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The FO3 player database of the app (file "fo3.db"): the players and their details as the
 * discover service sent them, the countries, leagues and clubs, and the ordered id lists.
 */
public final class PlayerDatabase {
    static final String FILE_NAME = "fo3.db";
    private static PlayerDatabase instance;

    private final FIFADatabaseHelper helper;
    private final Context context;

    private PlayerDatabase(Context context) {
        this.context = context;
        this.helper = new FIFADatabaseHelper(context, FILE_NAME);
        // The helper is initialised here, before any DAO is handed out.
        helper.init();
    }

    /** The database of the app's context (a new context, as a test's, opens its own). */
    public static synchronized PlayerDatabase getInstance() {
        // The contexts are compared by identity: when AppRegistry returns a different context, a
        // fresh database on that context replaces the cached one. The method is synchronized so
        // that two threads cannot both build one.
        if (instance == null || instance.context != AppRegistry.getContext()) {
            instance = new PlayerDatabase(AppRegistry.getContext());
        }
        return instance;
    }

    public PlayerBasic getPlayer(int spid) {
        try {
            // Returns null when no card with that spid is stored.
            return helper.getPlayerBasicDao().queryForId(spid);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /** The stored players of the ids, in their order, and the ids that are not stored. */
    public Pair<List<PlayerBasic>, List<Integer>> getPlayers(List<Integer> spids) {
        List<PlayerBasic> players = new ArrayList<>();
        List<Integer> missing = new ArrayList<>();
        // Both lists keep the caller's order; [3, 8, 5] with 8 unstored gives the players for 3
        // and 5, and missing [8]. Each id costs one query, and a null id throws when it is
        // unboxed.
        for (Integer spid : spids) {
            PlayerBasic player = getPlayer(spid);
            if (player == null) {
                missing.add(spid);
            } else {
                players.add(player);
            }
        }
        return new Pair<>(players, missing);
    }

    public PlayerDetail getPlayerDetail(int spid) {
        try {
            return helper.getPlayerDetailDao().queryForId(spid);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public CountryInfoDao getCountryInfoDao() {
        return helper.getCountryInfoDao();
    }

    public LeagueInfoDao getLeagueInfoDao() {
        return helper.getLeagueInfoDao();
    }

    public TeamInfoDao getTeamInfoDao() {
        return helper.getTeamInfoDao();
    }

    /** The ordered id lists (the helper's order table). */
    public OrderDao getIdListDao() {
        return helper.getOrderDao();
    }

    public void savePlayers(final List<PlayerBasic> players) {
        inTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (PlayerBasic player : players) {
                    // createOrUpdate keys on spid, so a card sent again overwrites the stored one.
                    // The whole batch commits or rolls back together.
                    helper.getPlayerBasicDao().createOrUpdate(player);
                }
                return null;
            }
        });
    }

    public void saveDetails(final List<PlayerDetail> details) {
        inTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (PlayerDetail detail : details) {
                    // Upserts by spid in one transaction, as savePlayers does, but for details.
                    helper.getPlayerDetailDao().createOrUpdate(detail);
                }
                return null;
            }
        });
    }

    /** Replaces the countries, leagues and clubs with a new set. */
    public void saveMetaInfo(final List<CountryInfo> countries, final List<LeagueInfo> leagues, final List<TeamInfo> teams) {
        inTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The tables are emptied before inserting, so the new set fully replaces the old
                // one. Because create is used rather than createOrUpdate, a duplicate id in the
                // input fails the transaction and the previous rows stay.
                TableUtils.clearTable(helper.getConnectionSource(), CountryInfo.class);
                TableUtils.clearTable(helper.getConnectionSource(), LeagueInfo.class);
                TableUtils.clearTable(helper.getConnectionSource(), TeamInfo.class);
                for (CountryInfo country : countries) {
                    getCountryInfoDao().create(country);
                }
                for (LeagueInfo league : leagues) {
                    getLeagueInfoDao().create(league);
                }
                for (TeamInfo team : teams) {
                    getTeamInfoDao().create(team);
                }
                return null;
            }
        });
    }

    /** Forgets the players, their details and the id lists (a new data version replaces them). */
    public void clearPlayers() {
        inTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Countries, leagues and clubs are kept; only cards, details and the id lists are
                // removed.
                TableUtils.clearTable(helper.getConnectionSource(), PlayerBasic.class);
                TableUtils.clearTable(helper.getConnectionSource(), PlayerDetail.class);
                TableUtils.clearTable(helper.getConnectionSource(), Order.class);
                return null;
            }
        });
    }

    private void inTransaction(Callable<Void> work) {
        try {
            // A failure inside the callable rolls the transaction back and reaches the caller as a
            // RuntimeException.
            com.j256.ormlite.misc.TransactionManager.callInTransaction(helper.getConnectionSource(), work);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
