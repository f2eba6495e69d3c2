/*
 * Immutable, parcelable description of a reply being edited: the base's content and attachments
 * plus an optional snapshot of the post being replied to. ReplyEditBuilder starts empty or from a
 * copy, builds the parent snapshot from a ParentPostContent, and passes itself to the private
 * constructor. Parceling appends the nested parent after the base fields.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtefen.gxx.protocol.gson.forum.ParentPostContent;

public class ReplyEditUIData extends BaseEditUIData {

    public static final Parcelable.Creator<ReplyEditUIData> CREATOR = new Parcelable.Creator<ReplyEditUIData>() {
        @Override
        public ReplyEditUIData createFromParcel(Parcel source) {
            return new ReplyEditUIData(source);
        }

        @Override
        public ReplyEditUIData[] newArray(int size) {
            return new ReplyEditUIData[size];
        }
    };

    public static class ReplyEditBuilder extends BaseEditUIData.Builder {

        private ParentPostEditUIData parentPost;

        @Override
        public ReplyEditBuilder self() {
            return this;
        }

        public ReplyEditBuilder() {
            super();
        }

        /**
         * Shares the immutable parentPost instance with the source object, alongside whatever the
         * base copies.
         */
        public ReplyEditBuilder(ReplyEditUIData copy) {
            super(copy);
            this.parentPost = copy.parentPost;
        }

        /**
         * Replaces any earlier parent with a fresh snapshot built from source, which must not be
         * null.
         */
        public ReplyEditBuilder applyParentPost(ParentPostContent source) {
            this.parentPost = new ParentPostEditUIData.ParentPostEditBuilder()
                    .applyParentPost(source)
                    .build();
            return this;
        }

        public ReplyEditUIData build() {
            return new ReplyEditUIData(this);
        }
    }

    public final ParentPostEditUIData parentPost;

    private ReplyEditUIData(ReplyEditBuilder builder) {
        super(builder);
        this.parentPost = builder.parentPost;
    }

    protected ReplyEditUIData(Parcel in) {
        super(in);
        // The parent is read after the base fields with ParentPostEditUIData's class loader,
        // matching writeToParcel; a reply written without a parent reads back with parentPost
        // null.
        this.parentPost = in.readParcelable(ParentPostEditUIData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.parentPost, flags);
    }
}
