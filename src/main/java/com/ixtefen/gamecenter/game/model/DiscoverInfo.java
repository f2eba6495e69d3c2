/*
 * An ORMLite row and Gson shape for a discover tab, indexed by account so that each account's tabs
 * can be read separately.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One tab of the discover screen, as the server lists them for an account: its name and title, its kind
 * ("WEB", "CATEGORY", "COLLECTION") and the address of its page.
 */
@DatabaseTable(tableName = "discover_info")
public class DiscoverInfo {
    /**
     * The database generates this key, so the same tab stored for two accounts gets two rows.
     */
    @DatabaseField(generatedId = true)
    long rowId;
    /** The account the tab was listed for. */
    @DatabaseField(index = true)
    public String accountKey;
    /** The name a link selects the tab by. */
    @DatabaseField
    @SerializedName("name")
    public String name;
    @DatabaseField
    @SerializedName("title")
    public String title;
    @DatabaseField
    @SerializedName("tab")
    public String tab;
    @DatabaseField
    @SerializedName("url")
    public String url;
    /**
     * Filled from the JSON key "default", and false when that key is missing.
     */
    @DatabaseField
    @SerializedName("default")
    boolean defaultTab;

    /** The tab shown first when the user chose none. */
    public boolean isDefault() {
        return defaultTab;
    }
}
