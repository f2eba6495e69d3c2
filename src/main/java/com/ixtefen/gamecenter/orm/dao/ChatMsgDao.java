/*
 * DAO for the BuddyInfo2 entity keyed by Long; it adds nothing to the inherited
 * RuntimeExceptionDao operations.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.BuddyInfo2;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The buddy chat messages.
 */
public class ChatMsgDao extends BaseDao<BuddyInfo2, Long> {
    public ChatMsgDao(ConnectionSource connectionSource) {
        super(connectionSource, BuddyInfo2.class);
    }
}
