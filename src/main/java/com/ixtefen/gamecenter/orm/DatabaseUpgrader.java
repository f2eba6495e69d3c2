package com.ixtefen.gamecenter.orm;

import android.database.Cursor;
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
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableInfo;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Brings an older database to the current schema: creates each table it lacks and adds each column
 * its tables lack. Existing rows keep their values; added columns start empty.
 */
public class DatabaseUpgrader {
    /**
     * Each entity class listed here has its table checked on every upgrade; a new entity class
     * must be added here, or an upgrade will not create its table.
     */
    private static final Class<?>[] TABLES = {AvatarLoader.class, BuddyInfo.class, BuddyInfo2.class,
            CategoryInfo.class, ClanChatInfo.class, ClanInfo.class, ClanMemberInfo.class, ConfigInfo.class,
            DiscussionChatInfo.class, DiscussionInfo.class, DiscussionMemberInfo.class, GroupChatInfo.class,
            GroupInfo.class, GroupMemberInfo2.class, RecentInfo.class, SystemMessageInfo.class,
            UnreadCountInfo.class, UserInfo.class, ViewEvents.class};

    private final SQLiteDatabase db;
    private final int oldVersion;
    private final int newVersion;
    /**
     * The tables are checked in array order, and the first failure stops the tables after it.
     */
    private final Class<?>[] tables;

    public DatabaseUpgrader(SQLiteDatabase db, int oldVersion, int newVersion) {
        this(db, oldVersion, newVersion, TABLES);
    }

    /** An upgrader of another database, with the tables of that database. */
    protected DatabaseUpgrader(SQLiteDatabase db, int oldVersion, int newVersion, Class<?>[] tables) {
        this.db = db;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
        this.tables = tables;
    }

    /**
     * A failure is rethrown, so the upgrade transaction rolls back and the database keeps its old
     * version.
     */
    public void upgrade() {
        Logger.d("upgrade db %d -> %d", oldVersion, newVersion);
        // Wraps the same SQLiteDatabase the caller holds, so OrmLite's statements go through the
        // same handle as the execSQL calls below.
        ConnectionSource connectionSource = new AndroidConnectionSource(db);
        try {
            for (Class<?> table : tables) {
                upgradeTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // SQLException is checked and upgrade declares no exceptions, so the exception is
            // wrapped in an unchecked one.
            throw new RuntimeException(e);
        }
    }

    private <T> void upgradeTable(ConnectionSource connectionSource, Class<T> table) throws SQLException {
        DatabaseType type = connectionSource.getDatabaseType();
        // Built with no DAO; only the table name and the field types are read from it.
        TableInfo<T, Object> info = new TableInfo<T, Object>(connectionSource, null, table);
        StringBuilder name = new StringBuilder();
        type.appendEscapedEntityName(name, info.getTableName());
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        // A table that does not exist returns no rows, so an empty set means the table is created
        // with every column; SQLite has no tables with zero columns.
        if (columns.isEmpty()) {
            TableUtils.createTable(connectionSource, table);
            return;
        }
        List<String> unused = new ArrayList<>();
        for (FieldType field : info.getFieldTypes()) {
            // Matching is by exact column name, so a renamed field counts as missing and gets a
            // new column beside the old one.
            if (!columns.contains(field.getColumnName())) {
                StringBuilder sql = new StringBuilder("ALTER TABLE ").append(name).append(" ADD COLUMN ");
                // Appends the column's name, type and constraints from the field's annotations;
                // for example, a String field nickname gives ALTER TABLE `user` ADD COLUMN
                // `nickname` VARCHAR.
                type.appendColumnArg(info.getTableName(), sql, field, unused, unused, unused, unused);
                // SQLite's ALTER TABLE adds one column per statement, so there is one execSQL for
                // each missing field.
                db.execSQL(sql.toString());
            }
        }
    }
}
