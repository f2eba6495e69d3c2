/*
 * Base for the editor screens' data: the text and an attachment list, built through Builder and
 * carried between screens as a Parcelable. Subclasses add fields by extending Builder and by
 * writing and reading their fields after the base's content and list.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What an editor screen edits: the text and its attachments.
 */
public abstract class BaseEditUIData implements Parcelable {

    public static class Builder {
        private String content;
        /**
         * Starts as an empty list, so a built object never holds a null list unless one comes from
         * a parcel.
         */
        private List<AttachmentUIData> attachments = new ArrayList<AttachmentUIData>();

        public Builder() {
        }

        public Builder(BaseEditUIData copy) {
            this.content = copy.content;
            // Takes the same list object, not a copy, so the new builder and the source share it
            // until setAttachments replaces it.
            this.attachments = copy.attachments;
        }

        /**
         * Overridden by subclass builders to return their own type.
         */
        public Builder self() {
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return self();
        }

        public Builder setAttachments(List<AttachmentUIData> attachments) {
            // Null is turned into an empty list.
            this.attachments = attachments == null ? new ArrayList<AttachmentUIData>() : attachments;
            return self();
        }
    }

    public final String content;
    public final List<AttachmentUIData> attachments;

    protected BaseEditUIData(Builder builder) {
        this.content = builder.content;
        this.attachments = builder.attachments;
    }

    @SuppressWarnings("unchecked")
    protected BaseEditUIData(Parcel in) {
        this.content = in.readString();
        // Uses AttachmentUIData's class loader so that its subclasses in the list can be rebuilt.
        // The read order must match writeToParcel: content, then the list.
        this.attachments = in.readArrayList(AttachmentUIData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeList(this.attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
