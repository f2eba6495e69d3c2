package com.ixtefen.android.gm.libcomment.data.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UI model of one comment row; commentId and isRoot never change, other fields are refreshed
 * through copyFrom.
 */
public class GMCommentUIData implements Parcelable {

    public static final Creator<GMCommentUIData> CREATOR = new GMCommentUIDataCreator();

    public final long commentId;
    public final boolean isRoot;

    public int createTime;

    public String iconUrl;

    public String username;
    public long uid;

    public String content;
    public String parentUsername;
    public String url;
    public String threadTitle;

    public boolean isLiked;
    public int numLikes;
    public int numReplies;

    public boolean isHidden;
    public boolean isPinned;
    public boolean isDeleted;

    public GMCommentUIData(long commentId, boolean isRoot) {
        this.commentId = commentId;
        this.isRoot = isRoot;
    }

    /**
     * Follows writeToParcel's order, not declaration order: numLikes sits between url and
     * threadTitle, and isRoot is read last.
     */
    protected GMCommentUIData(Parcel in) {
        commentId = in.readLong();

        createTime = in.readInt();

        iconUrl = in.readString();

        username = in.readString();
        uid = in.readLong();

        content = in.readString();
        parentUsername = in.readString();
        url = in.readString();
        numLikes = in.readInt();
        threadTitle = in.readString();
        numReplies = in.readInt();

        isLiked = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        isHidden = in.readByte() != 0;
        isPinned = in.readByte() != 0;
        isRoot = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor; a field added or moved on one side shifts
        // every later read.
        dest.writeLong(commentId);

        dest.writeInt(createTime);

        dest.writeString(iconUrl);

        dest.writeString(username);
        dest.writeLong(uid);

        dest.writeString(content);
        dest.writeString(parentUsername);
        dest.writeString(url);
        dest.writeInt(numLikes);
        dest.writeString(threadTitle);
        dest.writeInt(numReplies);

        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeByte((byte) (isPinned ? 1 : 0));
        dest.writeByte((byte) (isRoot ? 1 : 0));
    }

    /**
     * Copies only when ids match; null or a different id leaves this row unchanged, and commentId
     * and isRoot are never copied.
     */
    public void copyFrom(GMCommentUIData data) {
        if (data != null && data.commentId == this.commentId) {
            this.createTime = data.createTime;
            this.iconUrl = data.iconUrl;
            this.username = data.username;
            this.uid = data.uid;
            this.content = data.content;
            this.parentUsername = data.parentUsername;
            this.url = data.url;
            this.numLikes = data.numLikes;
            this.threadTitle = data.threadTitle;
            this.numReplies = data.numReplies;
            this.isLiked = data.isLiked;
            this.isDeleted = data.isDeleted;
            this.isHidden = data.isHidden;
            this.isPinned = data.isPinned;
        }
    }
}
