/*
 * Gson target for one notification: its "noti_id", the object and comments it refers to, create
 * and modify times, extra data, status and type.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import com.google.gson.annotations.SerializedName;

public class GMNotification {
    /**
     * The STATUS_ constants name the values 1 and 0 for status, and the TYPE_ constants name
     * noti_type codes 1 to 5, declared out of numeric order.
     */
    public static final int STATUS_READ = 1;
    public static final int STATUS_UNREAD = 0;
    public static final int TYPE_LIKED = 1;
    public static final int TYPE_OTHERS_COMMENTS = 3;
    public static final int TYPE_REPLIED = 2;
    public static final int TYPE_THREAD_LIKED = 5;
    public static final int TYPE_THREAD_REPLIED = 4;
    @SerializedName("comment_id")
    public long commentId;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("extra_data")
    public GMNotiExtraData data;
    @SerializedName("noti_id")
    public long id;
    @SerializedName("modify_time")
    public long modifyTime;
    @SerializedName("obj_id")
    public String objectId;
    @SerializedName("root_comment_id")
    public long rootCommentId;
    public int status;
    @SerializedName("noti_type")
    public int type;
}
