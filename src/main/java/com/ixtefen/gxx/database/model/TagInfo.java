/*
 * A record of a tag's id and name. hasName is false when the name is null or empty.
 */
package com.ixtefen.gxx.database.model;

import android.text.TextUtils;

/**
 * A tag of the signed-in user, as stored locally.
 */
public class TagInfo {
    long id;
    String name;

    public TagInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean hasName() {
        return !TextUtils.isEmpty(name);
    }

    public String getName() {
        return name;
    }
}
