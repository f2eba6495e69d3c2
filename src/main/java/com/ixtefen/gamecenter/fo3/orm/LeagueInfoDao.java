/*
 * Data access object for league_info, whose one query lists every league sorted by name ascending.
 */
package com.ixtefen.gamecenter.fo3.orm;

import com.ixtefen.gamecenter.fo3.model.LeagueInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * The leagues of the player database.
 */
public class LeagueInfoDao extends BaseDao<LeagueInfo, Integer> {
    LeagueInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, LeagueInfo.class);
    }

    /** All leagues, by name. */
    public List<LeagueInfo> getLeagues() {
        try {
            // An SQLException is rethrown unchecked, so callers need no checked-exception
            // handling.
            return queryBuilder().orderBy("name", true).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
