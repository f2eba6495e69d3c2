/*
 * A reply row: adds the root comment id, the user being replied to and a dot flag to the base
 * comment row. Its Parcel layout extends the base layout, and copyFrom refreshes the reply fields
 * only for the same reply under the same root.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

import android.os.Parcel;

public class GMCommentReplyUIData extends GMCommentUIData {

    public static final Creator<GMCommentReplyUIData> CREATOR = new GMCommentReplyUIDataCreator();

    /**
     * Set when the row is built and never copied; copyFrom uses it, together with id, to match
     * rows.
     */
    public final long rootCommentId;

    public long replyToUserId;

    public String replyToUserName;
    public boolean showAlternateDot;

    public GMCommentReplyUIData(long commentId, long rootCommentId, boolean isRoot) {
        super(commentId, isRoot);
        this.rootCommentId = rootCommentId;
    }

    /**
     * Must read in writeToParcel's order: base fields via super, then rootCommentId, replyToUserId,
     * replyToUserName, showAlternateDot.
     */
    public GMCommentReplyUIData(Parcel in) {
        super(in);

        rootCommentId = in.readLong();

        replyToUserId = in.readLong();

        replyToUserName = in.readString();
        showAlternateDot = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come first, because the Parcel constructor calls super(in) before
        // it reads the reply fields.
        super.writeToParcel(dest, flags);

        dest.writeLong(rootCommentId);

        dest.writeLong(replyToUserId);

        dest.writeString(replyToUserName);
        dest.writeByte((byte) (showAlternateDot ? 1 : 0));
    }

    @Override
    public void copyFrom(GMCommentUIData data) {
        super.copyFrom(data);
        // The base fields were copied above on an id match alone; the reply fields also need the
        // same rootCommentId.
        if (data instanceof GMCommentReplyUIData
                && this.id == data.id
                && this.rootCommentId == ((GMCommentReplyUIData) data).rootCommentId) {
            this.replyToUserId = ((GMCommentReplyUIData) data).replyToUserId;
            this.replyToUserName = ((GMCommentReplyUIData) data).replyToUserName;
            this.showAlternateDot = ((GMCommentReplyUIData) data).showAlternateDot;
        }
    }
}
