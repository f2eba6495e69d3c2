/*
 * ORMLite DAO for DiscoverInfo rows grouped by their accountKey column. queryByKey reads one
 * account's rows, and replace deletes them and writes a new set.
 */
package com.ixtefen.gamecenter.game.orm;

import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DiscoverDao extends BaseDao<DiscoverInfo, Long> {
    public DiscoverDao(ConnectionSource connectionSource) {
        super(connectionSource, DiscoverInfo.class);
    }

    /** The discover tabs listed for an account, in the server's order. */
    public List<DiscoverInfo> queryByKey(String accountKey) {
        // The result is copied into a new ArrayList, so callers get a list of their own to change.
        return new ArrayList<DiscoverInfo>(queryForEq("accountKey", accountKey));
    }

    /** Puts the account's tabs in place of those it had. */
    public void replace(String accountKey, List<DiscoverInfo> tabs) {
        try {
            DeleteBuilder<DiscoverInfo, Long> builder = deleteBuilder();
            builder.where().eq("accountKey", accountKey);
            // The old rows are deleted first. A SQL failure here is rethrown unchecked, and then
            // no new rows are written.
            delete(builder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        for (DiscoverInfo tab : tabs) {
            // Each tab is stamped with the account key before it is inserted so that queryByKey
            // finds it. This changes the caller's objects in place.
            tab.accountKey = accountKey;
            create(tab);
        }
    }
}
