/*
 * Clan membership row; clanId and userId form a unique pair, so a user is listed at most once per
 * clan.
 */
package com.ixtefen.gamecenter.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One member of a clan (fields of the wire clan.S2C.ClanMemberInfo).
 */
@DatabaseTable(tableName = "clan_member")
public class ClanMemberInfo {
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField(uniqueCombo = true)
    public int clanId;
    @DatabaseField(uniqueCombo = true)
    public long userId;
}
