/*
 * Opens and manages an ORMLite-backed SQLite database per name, keeping one process-wide helper
 * that open replaces when a different database name is requested. When the file is first created,
 * every model table is created. When an older file is opened, six tables are rebuilt for versions
 * below 12, and the rest is handed to DatabaseUpgrader. Callers reach data through DAO objects,
 * each built on first request from this helper's connection source and then reused. init opens the
 * file eagerly so that creation or upgrade runs at that point.
 */
package com.ixtefen.gamecenter.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.model.BuddyInfo2;
import com.ixtefen.gamecenter.model.CategoryInfo;
import com.ixtefen.gamecenter.model.ClanChatInfo;
import com.ixtefen.gamecenter.model.ClanInfo;
import com.ixtefen.gamecenter.model.ClanMemberInfo;
import com.ixtefen.gamecenter.model.ConfigInfo;
import com.ixtefen.gamecenter.model.DiscussionChatInfo;
import com.ixtefen.gamecenter.model.DiscussionInfo;
import com.ixtefen.gamecenter.model.DiscussionMemberInfo;
import com.ixtefen.gamecenter.model.GroupChatInfo;
import com.ixtefen.gamecenter.model.GroupInfo;
import com.ixtefen.gamecenter.model.GroupMemberInfo2;
import com.ixtefen.gamecenter.model.RecentInfo;
import com.ixtefen.gamecenter.model.SystemMessageInfo;
import com.ixtefen.gamecenter.model.UnreadCountInfo;
import com.ixtefen.gamecenter.model.UserInfo;
import com.ixtefen.gamecenter.model.ViewEvents;
import com.ixtefen.gamecenter.orm.dao.BuddyDao;
import com.ixtefen.gamecenter.orm.dao.CategoryDao;
import com.ixtefen.gamecenter.orm.dao.ChatMsgDao;
import com.ixtefen.gamecenter.orm.dao.ClanChatDao;
import com.ixtefen.gamecenter.orm.dao.ClanInfoDao;
import com.ixtefen.gamecenter.orm.dao.ClanMemberInfoDao;
import com.ixtefen.gamecenter.orm.dao.ConfigInfoDao;
import com.ixtefen.gamecenter.orm.dao.DiscussionChatDao;
import com.ixtefen.gamecenter.orm.dao.DiscussionInfoDao;
import com.ixtefen.gamecenter.orm.dao.DiscussionMemberInfoDao;
import com.ixtefen.gamecenter.orm.dao.GroupChatDao;
import com.ixtefen.gamecenter.orm.dao.GroupInfoDao;
import com.ixtefen.gamecenter.orm.dao.GroupMemberInfoDao;
import com.ixtefen.gamecenter.orm.dao.MyGroupClanDiscussionIdListDao;
import com.ixtefen.gamecenter.orm.dao.RecentActionDao;
import com.ixtefen.gamecenter.orm.dao.SystemMessageDao;
import com.ixtefen.gamecenter.orm.dao.UnreadCountInfoDao;
import com.ixtefen.gamecenter.orm.dao.UserDao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BBDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * This is the same value as the literal passed to the superclass constructor and the cutoff
     * tested in onUpgrade.
     */
    private static final int DATABASE_VERSION = 12;
    /**
     * Passed as true to setObjectCache, which turns on ORMLite's object cache for the RecentInfo
     * DAO only.
     */
    private static final boolean SINGLE_THREAD_SUPPORT = true;
    private volatile boolean mDatabaseInitialized;
    private MyGroupClanDiscussionIdListDao mMyGroupClanDiscussionIdListDao;
    private BuddyDao m_buddyDao;
    private CategoryDao m_categoryDao;
    private ChatMsgDao m_chatMsgDao;
    private ClanChatDao m_clanChatDao;
    private ClanInfoDao m_clanInfoDao;
    private ClanMemberInfoDao m_clanMemberInfoDao;
    private ConfigInfoDao m_configInfoDao;
    private GroupChatDao m_groupChatDao;
    private GroupInfoDao m_groupInfoDao;
    private GroupMemberInfoDao m_groupMemberInfoDao;
    private RecentActionDao m_recentActionDao;
    private Dao<RecentInfo, String> m_recentInfoDao;
    private SystemMessageDao m_systemMessageDao;
    private UnreadCountInfoDao m_unreadCountInfoDao;
    private UserDao m_userDao;
    private Lock mDbLocker = new ReentrantLock();
    private Condition mDbWait = this.mDbLocker.newCondition();
    private DiscussionInfoDao m_discussionInfoDAO = null;
    private DiscussionMemberInfoDao m_discussionMemberInfoDAO = null;
    private DiscussionChatDao m_discussionChatDao = null;
    /**
     * The shared helper set by open; it stays bound to one database name until open is called with
     * a different name.
     */
    private static BBDatabaseHelper sInstance;

    public BBDatabaseHelper(Context context, String databaseName) {
        // This version decides whether SQLiteOpenHelper calls onCreate (no file yet) or onUpgrade
        // (file stored with a lower version) when the database is first opened.
        super(context, databaseName, null, 12);
        Logger.d("BBDatabaseHelper init");
    }

    /**
     * Opens the database of the signed-in account and keeps its helper as the one getInstance
     * returns; a helper kept for another database is closed first.
     */
    public static synchronized BBDatabaseHelper open(Context context, String databaseName) {
        // A matching name returns the existing helper untouched, so repeated opens for the same
        // name neither reopen the database nor reset its cached DAOs.
        if (sInstance != null && databaseName.equals(sInstance.getDatabaseName())) {
            return sInstance;
        }
        if (sInstance != null) {
            // Closing the previous helper releases its connection. DAOs handed out by that helper
            // stay tied to it, so callers need to fetch new ones after a switch.
            sInstance.close();
        }
        // The application context is stored so that the long-lived static helper does not hold on
        // to the shorter-lived context a caller passed in.
        sInstance = new BBDatabaseHelper(context.getApplicationContext(), databaseName);
        return sInstance;
    }

    /**
     * The helper of the last open call, or null before the first.
     */
    public static BBDatabaseHelper getInstance() {
        return sInstance;
    }

    public GroupChatDao getGroupChatDao() {
        // Lazy creation: the first call builds the DAO on this helper's connection source, and
        // later calls return that same object. The other DAO getters below follow the same
        // pattern.
        if (this.m_groupChatDao == null) {
            this.m_groupChatDao = new GroupChatDao(getConnectionSource());
        }
        return this.m_groupChatDao;
    }

    /**
     * Each step only creates a table that is missing, so running this against an existing file
     * leaves current tables and their rows alone. The first failure throws and skips the remaining
     * creates.
     */
    private void __initDatabase() throws SQLException {
        TableUtils.createTableIfNotExists(this.connectionSource, AvatarLoader.class);
        TableUtils.createTableIfNotExists(this.connectionSource, BuddyInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, UnreadCountInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, ClanChatInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, UserInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, RecentInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, SystemMessageInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, DiscussionInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, BuddyInfo2.class);
        TableUtils.createTableIfNotExists(this.connectionSource, ClanInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, DiscussionMemberInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, GroupInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, ClanMemberInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, ViewEvents.class);
        TableUtils.createTableIfNotExists(this.connectionSource, DiscussionChatInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, GroupMemberInfo2.class);
        TableUtils.createTableIfNotExists(this.connectionSource, GroupChatInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, ConfigInfo.class);
        TableUtils.createTableIfNotExists(this.connectionSource, CategoryInfo.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        Logger.d("create db=%s", BBDatabaseHelper.class.getName());
        try {
            // onCreate cannot throw the checked SQLException, so it is logged and rethrown
            // unchecked. The failure then surfaces from whatever call opened the database.
            __initDatabase();
        } catch (SQLException e) {
            Logger.a("%s %s %s", BBDatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
        Logger.d("Database init finished.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Databases older than version 12 get these tables dropped and recreated
        if (oldVersion < 12) {
            try {
                // The true flag tells ORMLite to ignore errors on drop, so a table that does not
                // exist yet does not abort the block before the recreates run.
                TableUtils.dropTable(connectionSource, ClanInfo.class, true);
                TableUtils.dropTable(connectionSource, GroupInfo.class, true);
                TableUtils.dropTable(connectionSource, GroupMemberInfo2.class, true);
                TableUtils.dropTable(connectionSource, ClanMemberInfo.class, true);
                TableUtils.dropTable(connectionSource, BuddyInfo2.class, true);
                TableUtils.dropTable(connectionSource, DiscussionChatInfo.class, true);
                // Tables are recreated from the current model classes, and any rows the six
                // dropped tables held are lost. For example, an upgrade from version 11 starts
                // these six tables empty.
                TableUtils.createTableIfNotExists(connectionSource, ClanMemberInfo.class);
                TableUtils.createTableIfNotExists(connectionSource, BuddyInfo2.class);
                TableUtils.createTableIfNotExists(connectionSource, DiscussionChatInfo.class);
                TableUtils.createTableIfNotExists(connectionSource, ClanInfo.class);
                TableUtils.createTableIfNotExists(connectionSource, GroupInfo.class);
                TableUtils.createTableIfNotExists(connectionSource, GroupMemberInfo2.class);
            } catch (SQLException e) {
                // A failure here is only printed; DatabaseUpgrader still runs and creates the
                // tables left missing.
                e.printStackTrace();
            }
        }
        // Runs on every upgrade, whatever the old version, with the original old and new version
        // numbers. It receives the raw SQLiteDatabase rather than the ORMLite connection source.
        new DatabaseUpgrader(database, oldVersion, newVersion).upgrade();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    public void init() {
        // Opening a readable database is what triggers onCreate or onUpgrade, so calling init
        // early runs table setup before any DAO is used.
        getReadableDatabase();
    }

    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // Delegates unchanged. The typed getters below construct their DAO classes directly,
        // except getRecentInfoDao, which goes through DaoManager.
        return super.getDao(clazz);
    }

    public UserDao getUserDao() {
        if (this.m_userDao == null) {
            this.m_userDao = new UserDao(getConnectionSource());
        }
        return this.m_userDao;
    }

    public BuddyDao getBuddyDao() {
        if (this.m_buddyDao == null) {
            this.m_buddyDao = new BuddyDao(getConnectionSource());
        }
        return this.m_buddyDao;
    }

    public RecentActionDao getRecentActionDao() {
        if (this.m_recentActionDao == null) {
            this.m_recentActionDao = new RecentActionDao(getConnectionSource());
        }
        return this.m_recentActionDao;
    }

    public CategoryDao getCategoryDao() {
        if (this.m_categoryDao == null) {
            this.m_categoryDao = new CategoryDao(getConnectionSource());
        }
        return this.m_categoryDao;
    }

    public SystemMessageDao getSystemMessageDao() {
        if (this.m_systemMessageDao == null) {
            this.m_systemMessageDao = new SystemMessageDao(getConnectionSource());
        }
        return this.m_systemMessageDao;
    }

    public ChatMsgDao getChatMsgDao() {
        if (this.m_chatMsgDao == null) {
            this.m_chatMsgDao = new ChatMsgDao(getConnectionSource());
        }
        return this.m_chatMsgDao;
    }

    public UnreadCountInfoDao getUnreadCountInfoDao() {
        if (this.m_unreadCountInfoDao == null) {
            this.m_unreadCountInfoDao = new UnreadCountInfoDao(getConnectionSource());
        }
        return this.m_unreadCountInfoDao;
    }

    public Dao<RecentInfo, String> getRecentInfoDao() throws SQLException {
        if (this.m_recentInfoDao == null) {
            // Unlike the other getters, this one builds a plain ORMLite DAO through DaoManager,
            // which is why this getter declares SQLException.
            this.m_recentInfoDao = DaoManager.createDao(getConnectionSource(), RecentInfo.class);
            // With the object cache on, a query that returns a RecentInfo whose id was already
            // loaded can hand back the cached instance instead of a fresh object.
            this.m_recentInfoDao.setObjectCache(SINGLE_THREAD_SUPPORT);
        }
        return this.m_recentInfoDao;
    }

    public ConfigInfoDao getConfigInfoDao() {
        if (this.m_configInfoDao == null) {
            this.m_configInfoDao = new ConfigInfoDao(getConnectionSource());
        }
        return this.m_configInfoDao;
    }

    public DiscussionInfoDao getDiscussionInfoDAO() {
        if (this.m_discussionInfoDAO == null) {
            this.m_discussionInfoDAO = new DiscussionInfoDao(getConnectionSource());
        }
        return this.m_discussionInfoDAO;
    }

    public DiscussionMemberInfoDao getDiscussionMemberInfoDAO() {
        if (this.m_discussionMemberInfoDAO == null) {
            this.m_discussionMemberInfoDAO = new DiscussionMemberInfoDao(getConnectionSource());
        }
        return this.m_discussionMemberInfoDAO;
    }

    public DiscussionChatDao getDiscussionChatDao() {
        if (this.m_discussionChatDao == null) {
            this.m_discussionChatDao = new DiscussionChatDao(getConnectionSource());
        }
        return this.m_discussionChatDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        if (this.m_groupInfoDao == null) {
            this.m_groupInfoDao = new GroupInfoDao(getConnectionSource());
        }
        return this.m_groupInfoDao;
    }

    public GroupMemberInfoDao getGroupMemberInfoDao() {
        if (this.m_groupMemberInfoDao == null) {
            this.m_groupMemberInfoDao = new GroupMemberInfoDao(getConnectionSource());
        }
        return this.m_groupMemberInfoDao;
    }

    public ClanMemberInfoDao getClanMemberInfoDao() {
        if (this.m_clanMemberInfoDao == null) {
            this.m_clanMemberInfoDao = new ClanMemberInfoDao(getConnectionSource());
        }
        return this.m_clanMemberInfoDao;
    }

    public ClanInfoDao getClanInfoDao() {
        if (this.m_clanInfoDao == null) {
            this.m_clanInfoDao = new ClanInfoDao(getConnectionSource());
        }
        return this.m_clanInfoDao;
    }

    public ClanChatDao getClanChatDao() {
        if (this.m_clanChatDao == null) {
            this.m_clanChatDao = new ClanChatDao(getConnectionSource());
        }
        return this.m_clanChatDao;
    }

    public MyGroupClanDiscussionIdListDao getMyGroupClanDiscussionIdListDao() {
        if (this.mMyGroupClanDiscussionIdListDao == null) {
            this.mMyGroupClanDiscussionIdListDao = new MyGroupClanDiscussionIdListDao(getConnectionSource());
        }
        return this.mMyGroupClanDiscussionIdListDao;
    }
}
