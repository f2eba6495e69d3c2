/*
 * Parcelable creator for GMCommentUIData: all reading is left to its Parcel constructor, and
 * newArray sizes typed arrays.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class GMCommentUIDataCreator implements Parcelable.Creator<GMCommentUIData> {
    @Override
    public GMCommentUIData createFromParcel(Parcel in) {
        return new GMCommentUIData(in);
    }

    @Override
    public GMCommentUIData[] newArray(int size) {
        return new GMCommentUIData[size];
    }
}
