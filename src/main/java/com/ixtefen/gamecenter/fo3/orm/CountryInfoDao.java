/*
 * Data access object for country_info, with one query that lists a continent's countries sorted by
 * name ascending.
 */
package com.ixtefen.gamecenter.fo3.orm;

import com.ixtefen.gamecenter.fo3.model.CountryInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * The countries of the player database.
 */
public class CountryInfoDao extends BaseDao<CountryInfo, Integer> {
    /**
     * Package-private, so only code in the orm package creates it.
     */
    CountryInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, CountryInfo.class);
    }

    /** The countries of one continent, by name. */
    public List<CountryInfo> getCountriesByContinent(String continent) {
        try {
            // SelectArg binds the continent as a query parameter rather than inline SQL. An
            // unknown continent gives an empty list, and an SQLException is rethrown unchecked.
            return queryBuilder().orderBy("name", true).where().eq("continent", new SelectArg(continent)).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
