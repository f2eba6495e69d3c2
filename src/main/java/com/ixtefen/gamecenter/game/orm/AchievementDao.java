/*
 * ORMLite DAO for Achievement rows keyed by Long, with every query inherited from BaseDao.
 */
package com.ixtefen.gamecenter.game.orm;

import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

public class AchievementDao extends BaseDao<Achievement, Long> {
    public AchievementDao(ConnectionSource connectionSource) {
        super(connectionSource, Achievement.class);
    }
}
