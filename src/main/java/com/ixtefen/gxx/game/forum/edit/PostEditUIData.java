/*
 * Immutable, parcelable description of a post being edited: its id, an optional parent post
 * snapshot, and the content and attachments held by the base. PostEditBuilder can start empty or
 * from an existing instance. It fills the content from a BasicContent and the parent from a
 * ParentPostContent, building the parent through ParentPostEditBuilder. Parceling writes the base
 * fields, then postId, then the nested parent.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtefen.gxx.base.util.AttachmentConverter;
import com.ixtefen.gxx.protocol.gson.forum.BasicContent;
import com.ixtefen.gxx.protocol.gson.forum.ParentPostContent;

public class PostEditUIData extends BaseEditUIData {

    public static final Parcelable.Creator<PostEditUIData> CREATOR = new Parcelable.Creator<PostEditUIData>() {
        @Override
        public PostEditUIData createFromParcel(Parcel source) {
            return new PostEditUIData(source);
        }

        @Override
        public PostEditUIData[] newArray(int size) {
            return new PostEditUIData[size];
        }
    };

    public static class PostEditBuilder extends BaseEditUIData.Builder {

        private long postId;
        private ParentPostEditUIData parentPost;

        @Override
        public PostEditBuilder self() {
            return this;
        }

        public PostEditBuilder() {
            super();
        }

        /**
         * The copy constructor carries postId and shares the same parentPost instance, which is
         * immutable, so one object is never modified through two builders.
         */
        public PostEditBuilder(PostEditUIData copy) {
            super(copy);
            this.postId = copy.postId;
            this.parentPost = copy.parentPost;
        }

        public PostEditBuilder setPostId (long postId) {
            this.postId = postId;
            return self();
        }

        /**
         * Content and converted attachments replace whatever the builder held; postId and
         * parentPost are untouched.
         */
        public PostEditBuilder applyBasicContent(BasicContent source) {
            setContent(source.content);
            setAttachments(AttachmentConverter.convert(source.attachments));
            return this;
        }

        /**
         * Builds a complete ParentPostEditUIData right away, so later changes to source do not
         * affect this builder.
         */
        public PostEditBuilder applyParentPost(ParentPostContent source) {
            this.parentPost = new ParentPostEditUIData.ParentPostEditBuilder()
                    .applyParentPost(source)
                    .build();
            return this;
        }

        public PostEditUIData build() {
            return new PostEditUIData(this);
        }
    }

    public final long postId;
    public final ParentPostEditUIData parentPost;

    private PostEditUIData(PostEditBuilder builder) {
        super(builder);
        this.postId = builder.postId;
        this.parentPost = builder.parentPost;
    }

    protected PostEditUIData(Parcel in) {
        super(in);
        this.postId = in.readLong();
        // Uses the parent class's loader so the nested CREATOR can be found; a null written by
        // writeParcelable reads back as null.
        this.parentPost = in.readParcelable(ParentPostEditUIData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.postId);
        // Written last, matching the read order in the Parcel constructor.
        dest.writeParcelable(this.parentPost, flags);
    }
}
