/*
 * Stored user row that also fills an ImageView with the user's avatar through Picasso. The static
 * loader takes an explicit avatar id, falls back to the stored row when that id is 0, and builds
 * the picture's address from AVATAR_URL.
 */
package com.ixtefen.gamecenter.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.squareup.picasso.Picasso;

/**
 * The stored record of one user (fields of the wire ClientUserInfo), which also loads the user's
 * avatar picture.
 */
@DatabaseTable(tableName = "user")
public class AvatarLoader {
    /**
     * Placeholder address in the style of the tree's other cdn.example hosts; the avatar id is
     * appended.
     */
    static final String AVATAR_URL = "http://cdn.example/resource/avatar/";

    /**
     * The user id is the primary key, so there is one row per user.
     */
    @DatabaseField(id = true)
    public long userId;
    /** The account name, unique per user. */
    @DatabaseField
    public String name;
    @DatabaseField
    public String displayName;
    /** Id of the current avatar picture; 0 means the user has none. */
    @DatabaseField
    public long avatar;
    /** Version of the server's record; 0 means it was never fetched. */
    @DatabaseField
    public long version;

    public String getName() {
        return name;
    }

    /**
     * The display name when the user set one, else the account name.
     */
    public String getNameByConvention() {
        return TextUtils.isEmpty(displayName) ? name : displayName;
    }

    public boolean isValidVersion() {
        // True for any positive version; a blank record from UserInfoManager has 0.
        return version > 0;
    }

    public void loadUserAvatar(ImageView view) {
        loadUserAvatar(view, userId, avatar);
    }

    /**
     * Avatar id 0 falls back to the avatar stored for the user; with none the view is cleared.
     */
    public static void loadUserAvatar(ImageView view, long userId, long avatarId) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // Skipped when no store is open, so an id of 0 then clears the view; the query runs on the
        // calling thread.
        if (avatarId == 0 && helper != null) {
            AvatarLoader user = helper.getUserDao().queryById(userId);
            avatarId = user == null ? 0 : user.avatar;
        }
        // Avatar id 57 loads AVATAR_URL followed by "57"; an id of 0 passes null to Picasso.
        Picasso.with(view.getContext()).load(avatarId == 0 ? null : AVATAR_URL + avatarId).into(view);
    }
}
