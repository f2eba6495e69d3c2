/*
 * Parcelable attachment entry holding the path of an image, layered on the attachment base's own
 * parcel data.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageAttachmentUIData extends AttachmentUIData {

    public static final Parcelable.Creator<ImageAttachmentUIData> CREATOR = new Parcelable.Creator<ImageAttachmentUIData>() {
        @Override
        public ImageAttachmentUIData createFromParcel(Parcel source) {
            return new ImageAttachmentUIData(source);
        }

        @Override
        public ImageAttachmentUIData[] newArray(int size) {
            return new ImageAttachmentUIData[size];
        }
    };

    public final String imagePath;

    public ImageAttachmentUIData(String imagePath) {
        // Passes the fixed value 1 to the parent constructor; the parcel constructor restores it
        // through super(in).
        super(1);
        this.imagePath = imagePath;
    }

    protected ImageAttachmentUIData(Parcel in) {
        super(in);
        // Read after the base fields, in the same position writeToParcel writes it; changing
        // either order corrupts the read.
        this.imagePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imagePath);
    }
}
