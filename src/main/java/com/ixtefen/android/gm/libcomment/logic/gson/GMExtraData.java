/*
 * A comment payload serialized under extra_data: a fixed type, the text, and a parent uid and
 * username that setParent sets together.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMExtraData {

    public final int type;

    public String content;

    @SerializedName("parent_uid")
    public long parentUid;

    @SerializedName("parent_username")
    public String parentUsername;

    public GMExtraData(int type) {
        this.type = type;
    }

    public void setParent(long uid, String username) {
        parentUid = uid;
        parentUsername = username;
    }

}
