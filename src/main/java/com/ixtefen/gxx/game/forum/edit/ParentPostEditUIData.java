/*
 * Immutable, parcelable snapshot of the parent post being answered: its ids, author name, avatar,
 * floor and status, plus the content and attachments held by the base. ParentPostEditBuilder fills
 * its fields from a ParentPostContent, and build passes the builder to the private constructor,
 * which copies them across. The Parcel constructor and writeToParcel must keep the same field
 * order after the base's fields.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtefen.gxx.base.util.AttachmentConverter;
import com.ixtefen.gxx.protocol.gson.forum.ParentPostContent;

public class ParentPostEditUIData extends BaseEditUIData {

    public static final Parcelable.Creator<ParentPostEditUIData> CREATOR = new Parcelable.Creator<ParentPostEditUIData>() {
        @Override
        public ParentPostEditUIData createFromParcel(Parcel source) {
            return new ParentPostEditUIData(source);
        }

        @Override
        public ParentPostEditUIData[] newArray(int size) {
            return new ParentPostEditUIData[size];
        }
    };

    /**
     * Collects values before build; a field left unset keeps 0 or null.
     */
    public static class ParentPostEditBuilder extends BaseEditUIData.Builder {

        private long postId;
        private long uid;
        private String username;
        private String avatar;
        private int floor;
        private int status;

        @Override
        public ParentPostEditBuilder self() {
            return this;
        }

        /**
         * Copies every scalar field from source, which must not be null. Content goes through the
         * base setter, and attachments are first converted by AttachmentConverter into the form
         * the base stores.
         */
        public ParentPostEditBuilder applyParentPost(ParentPostContent source) {
            this.postId = source.postId;
            this.uid = source.uid;
            this.username = source.username;
            this.avatar = source.avatar;
            this.floor = source.floor;
            this.status = source.status;

            setContent(source.content);
            setAttachments(AttachmentConverter.convert(source.attachments));
            return self();
        }

        public ParentPostEditUIData build() {
            return new ParentPostEditUIData(this);
        }
    }

    public final long postId;
    public final long uid;
    public final String username;
    public final String avatar;
    public final int floor;
    public final int status;

    /**
     * Private, so instances come only from build() or the Parcel constructor.
     */
    private ParentPostEditUIData(ParentPostEditBuilder builder) {
        super(builder);

        this.postId = builder.postId;
        this.uid = builder.uid;
        this.username = builder.username;
        this.avatar = builder.avatar;
        this.floor = builder.floor;
        this.status = builder.status;
    }

    /**
     * Order: base fields, then long postId, long uid, two strings, then int floor and int status.
     * This exactly mirrors writeToParcel; any change must be made to both.
     */
    protected ParentPostEditUIData(Parcel in) {
        super(in);
        this.postId = in.readLong();
        this.uid = in.readLong();
        this.username = in.readString();
        this.avatar = in.readString();
        this.floor = in.readInt();
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.postId);
        dest.writeLong(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeInt(this.floor);
        dest.writeInt(this.status);
    }
}
