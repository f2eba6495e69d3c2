/*
 * DAO over the UserInfo entity keyed by Long, built like the other DAOs and adding no methods of
 * its own.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.UserInfo;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The groups, clans and discussions the signed-in user belongs to.
 */
public class MyGroupClanDiscussionIdListDao extends BaseDao<UserInfo, Long> {
    public MyGroupClanDiscussionIdListDao(ConnectionSource connectionSource) {
        super(connectionSource, UserInfo.class);
    }
}
