/*
 * ORMLite DAO for GameStatus rows keyed by Long, with all queries inherited from BaseDao.
 */
package com.ixtefen.gamecenter.game.orm;

import com.ixtefen.gamecenter.game.model.GameStatus;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

public class WatchListDao extends BaseDao<GameStatus, Long> {
    public WatchListDao(ConnectionSource connectionSource) {
        super(connectionSource, GameStatus.class);
    }
}
