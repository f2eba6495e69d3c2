/*
 * Membership row of the signed-in user; type and targetId form a unique pair, so the same id under
 * two types makes two rows, each with its own version.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One group, clan or discussion the signed-in user belongs to, with its version (fields of the
 * wire SimpleGroupInfoListResponse, GetUserClanListResult and GetUserTGroupListResult); the
 * table of MyGroupClanDiscussionIdListDao.
 */
@DatabaseTable(tableName = "my_id_list")
public class UserInfo {
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField(uniqueCombo = true)
    public int type;
    @DatabaseField(uniqueCombo = true)
    public long targetId;
    @DatabaseField
    public long version;
}
