/*
 * Opens the SQLite database named by the caller through OrmLite and hands out data-access objects
 * for its six tables. On first creation onCreate makes each table; version changes go to
 * DatabaseUpgrader. init forces the database open, so onCreate or onUpgrade runs before any DAO is
 * used. Each getter builds its DAO on the first call and keeps it in a field, so later calls
 * return the same instance.
 */
package com.ixtefen.gamecenter.fo3.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.logging.core.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class FIFADatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Schema version passed to the open helper; raising it makes the platform call onUpgrade with
	 * the stored old version and this new one.
	 */
	private static final int DATABASE_VERSION = 1;

	private Dao<com.ixtefen.gamecenter.fo3.model.PlayerBasic, Integer> mPlayerBasicDao;
	private Dao<com.ixtefen.gamecenter.fo3.model.PlayerDetail, Integer> mPlayerDetailDao;
	private TeamInfoDao mTeamInfoDao;
	private LeagueInfoDao mLeagueInfoDao;
	private CountryInfoDao mCountryInfoDao;
	private OrderDao mOrderDao;

	public FIFADatabaseHelper(Context context, final String dbName) {
		super(context, dbName, null, DATABASE_VERSION);
		Logger.d("FIFADatabaseHelper init");
	}

	/**
	 * Creates the tables one after another using the inherited connectionSource;
	 * createTableIfNotExists lets this run against a database that already holds some of them
	 * without failing on those.
	 */
	private void __initDatabase() throws SQLException {
		TableUtils.createTableIfNotExists(
				connectionSource,
				com.ixtefen.gamecenter.fo3.model.PlayerBasic.class);
		TableUtils.createTableIfNotExists(
				connectionSource,
				com.ixtefen.gamecenter.fo3.model.PlayerDetail.class);
		TableUtils.createTableIfNotExists(connectionSource,
				com.ixtefen.gamecenter.fo3.model.TeamInfo.class);
		TableUtils.createTableIfNotExists(connectionSource,
				com.ixtefen.gamecenter.fo3.model.LeagueInfo.class);
		TableUtils.createTableIfNotExists(connectionSource,
				com.ixtefen.gamecenter.fo3.model.CountryInfo.class);
		TableUtils.createTableIfNotExists(connectionSource,
				com.ixtefen.gamecenter.fo3.model.Order.class);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource) {
		Logger.d("create db=%s", FIFADatabaseHelper.class.getName());
		try {
			__initDatabase();
		} catch (SQLException e) {
			Logger.e("%s %s %s", FIFADatabaseHelper.class.getName(),
					"Can't create database", e);
			// Rethrowing unchecked aborts creation, so the open fails instead of returning a
			// database that is missing tables.
			throw new RuntimeException(e);
		}

		Logger.d("Database init finished.");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// All migration work belongs to DatabaseUpgrader, which receives the raw SQLiteDatabase
		// rather than the ORM connection source.
		new DatabaseUpgrader(sqLiteDatabase, oldVersion, newVersion).upgrade();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	public void init() {
		// Opening the database here runs onCreate or onUpgrade right away instead of on the first
		// DAO query.
		getReadableDatabase();
	}

	public Dao<com.ixtefen.gamecenter.fo3.model.PlayerBasic, Integer> getPlayerBasicDao() {
		// If getDao throws, the error is only printed and null is returned; the field stays null,
		// so the next call tries again.
		if (mPlayerBasicDao == null) {
			try {
				mPlayerBasicDao = getDao(com.ixtefen.gamecenter.fo3.model.PlayerBasic.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mPlayerBasicDao;
	}

	public Dao<com.ixtefen.gamecenter.fo3.model.PlayerDetail, Integer> getPlayerDetailDao() {
		if (mPlayerDetailDao == null) {
			try {
				mPlayerDetailDao = getDao(com.ixtefen.gamecenter.fo3.model.PlayerDetail.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mPlayerDetailDao;
	}

	public TeamInfoDao getTeamInfoDao() {
		// Built directly from the connection source rather than through getDao, so this path has
		// no SQLException to catch.
		if (mTeamInfoDao == null) {
			mTeamInfoDao = new TeamInfoDao(getConnectionSource());
		}

		return mTeamInfoDao;
	}

	public LeagueInfoDao getLeagueInfoDao() {
		if (mLeagueInfoDao == null) {
			mLeagueInfoDao = new LeagueInfoDao(getConnectionSource());
		}

		return mLeagueInfoDao;
	}

	public CountryInfoDao getCountryInfoDao() {
		if (mCountryInfoDao == null) {
			mCountryInfoDao = new CountryInfoDao(getConnectionSource());
		}

		return mCountryInfoDao;
	}

	public OrderDao getOrderDao() {
		if (mOrderDao == null) {
			mOrderDao = new OrderDao(getConnectionSource());
		}

		return mOrderDao;
	}
}
