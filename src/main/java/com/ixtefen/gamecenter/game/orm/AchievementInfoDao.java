/*
 * ORMLite DAO for AchievementInfo rows with Long keys, where all access comes from BaseDao.
 */
package com.ixtefen.gamecenter.game.orm;

import com.ixtefen.gamecenter.game.model.AchievementInfo;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

public class AchievementInfoDao extends BaseDao<AchievementInfo, Long> {
    public AchievementInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, AchievementInfo.class);
    }
}
