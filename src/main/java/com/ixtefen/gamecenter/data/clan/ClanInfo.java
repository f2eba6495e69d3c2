/*
 * Reads a clan's stored record once, at construction, through the shared database helper. Its
 * member ids are queried anew on each call.
 */
package com.ixtefen.gamecenter.data.clan;

import com.ixtefen.gamecenter.model.ClanMemberInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A clan as the screens show it: its stored record and members.
 */
public class ClanInfo {
    private final int clanId;
    private final com.ixtefen.gamecenter.model.ClanInfo record;

    public ClanInfo(int clanId) {
        this.clanId = clanId;
        // A missing row leaves the record null, which getName shows as "".
        this.record = BBDatabaseHelper.getInstance().getClanInfoDao().queryForId(clanId);
    }

    public int getId() {
        return clanId;
    }

    public String getName() {
        return record == null || record.name == null ? "" : record.name;
    }

    public List<Long> getMemberIds() {
        List<Long> ids = new ArrayList<Long>();
        // Each call runs a new query; a clan with no members gives an empty list.
        for (ClanMemberInfo member : BBDatabaseHelper.getInstance().getClanMemberInfoDao().queryForEq("clanId", clanId)) {
            ids.add(member.userId);
        }
        return ids;
    }
}
