/*
 * Opens the app's SQLite game database through OrmLite and hands out DAOs over it. One helper is
 * kept in a static field and rebuilt whenever the registered application context changes. Opening
 * the database, for example through init, makes the base helper call onCreate, which creates the
 * entity tables, or onUpgrade when the stored version is below DATABASE_VERSION. Each DAO getter
 * builds its DAO on first call from the helper's connection source and then returns that same
 * object for the life of this helper instance.
 */
package com.ixtefen.gamecenter.game.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.fo3.model.Fo3GameInfo;
import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.game.model.AchievementInfo;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.model.GameStatus;
import com.ixtefen.gamecenter.model.UserInfo;
import com.ixtefen.gamecenter.orm.dao.UnreadCountInfoDao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.logging.core.Logger;

import java.sql.SQLException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GameDatabaseHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Raising this number makes the next open of an existing database run onUpgrade, with the
	 * stored version as oldVersion and this value as newVersion.
	 */
	private static final int DATABASE_VERSION = 7;
	private static final boolean SINGLE_THREAD_SUPPORT = true;

	private volatile boolean mDatabaseInitialized;

	private RecentGameInfoDao m_recentGameInfoDao;
	private MobileGameInfoDao m_mobGameInfoDao;
	private PCGameInfoDao m_pcGameInfoDao;
	private AchievementInfoDao m_achievementInfoDao;
	private DiscoverDao mDiscoverDao;
	private UnreadCountInfoDao m_unreadCountInfoDao;
	private WatchListDao mWatchListDao;

	public GameDatabaseHelper(Context context, String databaseName) {
		super(context, databaseName, null, DATABASE_VERSION);
		Logger.debug("GameDatabaseHelper init");
	}

	private static GameDatabaseHelper sInstance;
	private static Context sContext;

	/**
	 * The game database of the app ("games.db"), opened on first use (again for a new application
	 * context).
	 */
	public static synchronized GameDatabaseHelper getInstance() {
		// The context is compared by reference, so any different context object from the registry
		// makes a fresh helper over the same file name; callers that kept the previous instance
		// still hold that one.
		if (sInstance == null || sContext != AppRegistry.getContext()) {
			sContext = AppRegistry.getContext();
			sInstance = new GameDatabaseHelper(sContext, "games.db");
		}
		return sInstance;
	}

	/**
	 * createTableIfNotExists is used for every entity, so on a database that already has some of
	 * these tables only the missing ones are added and existing rows stay.
	 */
	private void __initDatabase() throws SQLException {
		TableUtils.createTableIfNotExists(connectionSource, GameInfo.class);
		TableUtils.createTableIfNotExists(connectionSource,
				AchievementInfo.class);
		TableUtils.createTableIfNotExists(connectionSource, DiscoverInfo.class);
		TableUtils.createTableIfNotExists(connectionSource, Achievement.class);
		TableUtils.createTableIfNotExists(connectionSource, GameStatus.class);
		TableUtils.createTableIfNotExists(connectionSource, UserInfo.class);
		TableUtils.createTableIfNotExists(connectionSource, Fo3GameInfo.class);
	}

	@Override
	public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
		Logger.debug("create db=%s", GameDatabaseHelper.class.getName());
		try {
			__initDatabase();
		} catch (SQLException e) {
			Logger.error("%s %s %s", GameDatabaseHelper.class.getName(),
					"Can't create database", e);
			// Rethrown unchecked because onCreate cannot throw SQLException; the failure then
			// surfaces from the call that opened the database, such as init.
			throw new RuntimeException(e);
		}
		Logger.debug("Database init finished.");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Migration between the two versions is fully delegated; nothing in this helper drops or
		// recreates tables on upgrade.
		new DatabaseUpgrader(database, oldVersion, newVersion).upgrade();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz)
			throws SQLException {
		return super.getDao(clazz);
	}

	/**
	 * Built on the first call from the current connection source and reused afterwards; every DAO
	 * getter below follows the same pattern.
	 */
	public MobileGameInfoDao getMobileGameInfoDao() {
		if (m_mobGameInfoDao == null) {
			m_mobGameInfoDao = new MobileGameInfoDao(getConnectionSource());
		}
		return m_mobGameInfoDao;
	}

	public PCGameInfoDao getPCGameInfoDao() {
		if (m_pcGameInfoDao == null) {
			m_pcGameInfoDao = new PCGameInfoDao(getConnectionSource());
		}
		return m_pcGameInfoDao;
	}

	public RecentGameInfoDao getRecentGameInfoDao() {
		if (m_recentGameInfoDao == null) {
			m_recentGameInfoDao = new RecentGameInfoDao(getConnectionSource());
		}
		return m_recentGameInfoDao;
	}

	public AchievementInfoDao getAchievementInfoDao() {
		if (m_achievementInfoDao == null) {
			m_achievementInfoDao = new AchievementInfoDao(getConnectionSource());
		}
		return m_achievementInfoDao;
	}

	public DiscoverDao getDiscoverDao() {
		if (mDiscoverDao == null) {
			mDiscoverDao = new DiscoverDao(getConnectionSource());
		}
		return mDiscoverDao;
	}

	public UnreadCountInfoDao getUnreadCountInfoDao() {
		if (m_unreadCountInfoDao == null) {
			m_unreadCountInfoDao = new UnreadCountInfoDao(getConnectionSource());
		}

		return m_unreadCountInfoDao;
	}

	private AchievementDao mAchievementDao;

	/**
	 * The achievements' DAO (the trophies of the achievement timeline).
	 */
	public AchievementDao getAchievementDao() {
		if (mAchievementDao == null) {
			mAchievementDao = new AchievementDao(getConnectionSource());
		}
		return mAchievementDao;
	}

	public WatchListDao getWatchListDao() {
		if (mWatchListDao == null) {
			mWatchListDao = new WatchListDao(getConnectionSource());
		}
		return mWatchListDao;
	}

	private Lock mDbLocker = new ReentrantLock();
	private Condition mDbWait = mDbLocker.newCondition();

	public void init() {
		// Opening the database here makes the base helper create or upgrade the schema now, not on
		// the first DAO query, so a creation failure is raised from this call.
		getReadableDatabase();
	}
}
