/*
 * Rebuilds GMCommentReplyUIData from a Parcel through its Parcel constructor, which does all the
 * reading; newArray supplies typed arrays for Parcel.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class GMCommentReplyUIDataCreator implements Parcelable.Creator<GMCommentReplyUIData> {
    @Override
    public GMCommentReplyUIData createFromParcel(Parcel in) {
        return new GMCommentReplyUIData(in);
    }

    @Override
    public GMCommentReplyUIData[] newArray(int size) {
        return new GMCommentReplyUIData[size];
    }
}
