/*
 * Data access object for team_info, whose one query lists a league's clubs sorted by name
 * ascending.
 */
package com.ixtefen.gamecenter.fo3.orm;

import com.ixtefen.gamecenter.fo3.model.TeamInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * The clubs of the player database.
 */
public class TeamInfoDao extends BaseDao<TeamInfo, Integer> {
    TeamInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, TeamInfo.class);
    }

    /** The clubs of one league, by name. */
    public List<TeamInfo> getTeamsByLeague(int leagueId) {
        try {
            // The league id is bound through SelectArg. An unknown id gives an empty list, and an
            // SQLException is rethrown unchecked.
            return queryBuilder().orderBy("name", true).where().eq("league_id", new SelectArg(leagueId)).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
