/*
 * Reads every recent-chat row from the current database helper. It returns null when no store is
 * open and turns a SQLException into an unchecked IllegalStateException.
 */
package com.ixtefen.gamecenter.manager;

import com.ixtefen.gamecenter.model.RecentInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/** The recent chats of the signed-in account's store; null while no store is open. */
public final class RecentChatManager {
    private static final RecentChatManager INSTANCE = new RecentChatManager();

    private RecentChatManager() {
    }

    public static RecentChatManager getInstance() {
        return INSTANCE;
    }

    public List<RecentInfo> getRecentList() {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // Callers must handle null, which means no open store, not an empty list.
        if (helper == null) {
            return null;
        }
        try {
            return helper.getRecentInfoDao().queryForAll();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
