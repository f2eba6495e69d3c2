/*
 * Base for the attachments of a post being edited. It keeps an int type and parcels it first, so a
 * subclass must call the parcel constructor before it reads its own fields.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment of a post being edited; its type says which (1: an image).
 */
public abstract class AttachmentUIData implements Parcelable {
    public static final int TYPE_IMAGE = 1;

    public final int type;

    public AttachmentUIData(int type) {
        this.type = type;
    }

    protected AttachmentUIData(Parcel in) {
        // Must read in the same order that writeToParcel writes, which is type first.
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
