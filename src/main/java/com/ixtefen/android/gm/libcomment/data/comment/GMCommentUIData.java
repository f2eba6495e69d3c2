/*
 * Writes one comment row to a Parcel and rebuilds it from one; the constructor and writeToParcel
 * must keep the same field order, and subclasses append their own fields after the base call.
 * copyFrom lets an existing row take new values from a freshly built row with the same id.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UI model of one comment row; id and isTop never change, other fields are refreshed
 * through copyFrom.
 */
public class GMCommentUIData implements Parcelable {

    public static final Creator<GMCommentUIData> CREATOR = new GMCommentUIDataCreator();

    /**
     * The more, reply-more and section subclasses pass the fixed ids -1, -2 and -3 here.
     */
    public final long id;
    public final boolean isTop;

    public int createTime;

    public String senderAvatar;

    public String senderName;
    public long uid;

    public String content;
    public String createTimeText;
    public String likeCountText;
    public String replyCountText;

    public boolean isLiked;
    public int likeCount;
    public int replyCount;

    public boolean isEdited;
    public boolean isMine;
    public boolean isAdmin;

    public GMCommentUIData(long commentId, boolean isRoot) {
        this.id = commentId;
        this.isTop = isRoot;
    }

    /**
     * Follows writeToParcel's order, not declaration order: likeCount sits between likeCountText and
     * replyCountText, and isTop is read last.
     */
    protected GMCommentUIData(Parcel in) {
        id = in.readLong();

        createTime = in.readInt();

        senderAvatar = in.readString();

        senderName = in.readString();
        uid = in.readLong();

        content = in.readString();
        createTimeText = in.readString();
        likeCountText = in.readString();
        likeCount = in.readInt();
        replyCountText = in.readString();
        replyCount = in.readInt();

        // Each boolean is stored as one byte, and any nonzero byte means true, matching the 1/0
        // bytes that writeToParcel writes.
        isLiked = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        isEdited = in.readByte() != 0;
        isMine = in.readByte() != 0;
        // This is the last base byte, so a subclass's own fields start right after it.
        isTop = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read at the matching position in the Parcel
        // constructor, or every later field is read out of place.
        dest.writeLong(id);

        dest.writeInt(createTime);

        dest.writeString(senderAvatar);

        dest.writeString(senderName);
        dest.writeLong(uid);

        dest.writeString(content);
        dest.writeString(createTimeText);
        dest.writeString(likeCountText);
        dest.writeInt(likeCount);
        dest.writeString(replyCountText);
        dest.writeInt(replyCount);

        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeByte((byte) (isEdited ? 1 : 0));
        dest.writeByte((byte) (isMine ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
    }

    /**
     * Copies only when ids match; null or a different id leaves this row unchanged, and id
     * and isTop are never copied.
     */
    public void copyFrom(GMCommentUIData data) {
        // After copying, the String fields point at the same objects as those in data; sharing
        // them is harmless, because a String cannot change.
        if (data != null && data.id == this.id) {
            this.createTime = data.createTime;
            this.senderAvatar = data.senderAvatar;
            this.senderName = data.senderName;
            this.uid = data.uid;
            this.content = data.content;
            this.createTimeText = data.createTimeText;
            this.likeCountText = data.likeCountText;
            this.likeCount = data.likeCount;
            this.replyCountText = data.replyCountText;
            this.replyCount = data.replyCount;
            this.isLiked = data.isLiked;
            this.isAdmin = data.isAdmin;
            this.isEdited = data.isEdited;
            this.isMine = data.isMine;
        }
    }
}
