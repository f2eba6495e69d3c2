/*
 * DAO for GroupInfo rows keyed by Integer; hasGroup asks whether a row with the given group id
 * exists, without loading the row.
 */
package com.ixtefen.gamecenter.orm.dao;

import com.ixtefen.gamecenter.model.GroupInfo;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The groups of the signed-in user.
 */
public class GroupInfoDao extends BaseDao<GroupInfo, Integer> {
    public GroupInfoDao(ConnectionSource connectionSource) {
        super(connectionSource, GroupInfo.class);
    }

    public boolean hasGroup(int groupId) {
        return idExists(groupId);
    }
}
