/*
 * Stored buddy row whose name, avatar and category are looked up in other tables by id on each
 * call. Presence is worked out from the two status fields, and match filters buddies against a
 * search string through the linked user record.
 */
package com.ixtefen.gamecenter.model;

import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gas.R;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One buddy of the signed-in user (fields of the wire ClientBuddyInfo); name and avatar live in
 * the user record of the same id.
 */
@DatabaseTable(tableName = "buddy")
public class BuddyInfo {
    @DatabaseField(id = true)
    public long userId;
    @DatabaseField
    public int categoryId;
    /** Presence on the PC and the mobile client; 0 means offline there. */
    @DatabaseField
    public int pcStatus;
    @DatabaseField
    public int mobileStatus;

    public Long getUserId() {
        return userId;
    }

    public AvatarLoader getUserInfo() {
        // Reads the current store on every call; nothing is cached on this object.
        return BBDatabaseHelper.getInstance().getUserDao().queryById(userId);
    }

    public CategoryInfo getCategoryInfo() {
        return BBDatabaseHelper.getInstance().getCategoryDao().getById(categoryId);
    }

    public boolean isOnline() {
        // Being online on either client counts: pcStatus 0 with mobileStatus 3 gives true.
        return pcStatus != 0 || mobileStatus != 0;
    }

    /**
     * String resource of the presence text, e.g. for a chat subtitle.
     */
    public int getDisplayStatus() {
        return isOnline() ? R.string.com_ixtefen_gamecenter_label_buddy_online
                : R.string.com_ixtefen_gamecenter_label_buddy_offline;
    }

    /**
     * True when the shown or the account name, lower-cased without spaces, contains query, which
     * the caller has already lower-cased and stripped of spaces.
     */
    public boolean match(String query) {
        AvatarLoader user = getUserInfo();
        // A buddy without a user record never matches; an empty query matches every buddy that has
        // one.
        return user != null && (normalize(user.getNameByConvention()).contains(query)
                || normalize(user.getName()).contains(query));
    }

    private static String normalize(String name) {
        // Only the space character is removed; a null name becomes an empty string.
        return name == null ? "" : name.toLowerCase().replace(" ", "");
    }
}
