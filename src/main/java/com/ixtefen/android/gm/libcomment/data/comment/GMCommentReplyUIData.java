package com.ixtefen.android.gm.libcomment.data.comment;

import android.os.Parcel;

/**
 * A reply row whose rootCommentId is fixed at construction and checked, along with the id, before
 * reply fields merge.
 */
public class GMCommentReplyUIData extends GMCommentUIData {

    public static final Creator<GMCommentReplyUIData> CREATOR = new GMCommentReplyUIDataCreator();

    public final long rootCommentId;

    public long timestamp;

    public String content2;
    public boolean isHidden2;

    public GMCommentReplyUIData(long commentId, long rootCommentId, boolean isRoot) {
        super(commentId, isRoot);
        this.rootCommentId = rootCommentId;
    }

    /**
     * Must read in writeToParcel's order: base fields via super, then rootCommentId, timestamp,
     * content2, isHidden2.
     */
    public GMCommentReplyUIData(Parcel in) {
        super(in);

        rootCommentId = in.readLong();

        timestamp = in.readLong();

        content2 = in.readString();
        isHidden2 = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor reads them first through
        // super(in).
        super.writeToParcel(dest, flags);

        dest.writeLong(rootCommentId);

        dest.writeLong(timestamp);

        dest.writeString(content2);
        dest.writeByte((byte) (isHidden2 ? 1 : 0));
    }

    @Override
    public void copyFrom(GMCommentUIData data) {
        // Reply fields come only from a reply with the same id and root; base fields merge on id
        // alone.
        super.copyFrom(data);
        if (data instanceof GMCommentReplyUIData
                && this.commentId == data.commentId
                && this.rootCommentId == ((GMCommentReplyUIData) data).rootCommentId) {
            this.timestamp = ((GMCommentReplyUIData) data).timestamp;
            this.content2 = ((GMCommentReplyUIData) data).content2;
            this.isHidden2 = ((GMCommentReplyUIData) data).isHidden2;
        }
    }
}
