/*
 * DAO over the AvatarLoader entity keyed by Long; queryById loads one row by its primary key,
 * boxing the long user id.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The stored user records.
 */
public class UserDao extends BaseDao<AvatarLoader, Long> {
    public UserDao(ConnectionSource connectionSource) {
        super(connectionSource, AvatarLoader.class);
    }

    /**
     * Null when the user is not stored.
     */
    public AvatarLoader queryById(long userId) {
        return queryForId(userId);
    }
}
