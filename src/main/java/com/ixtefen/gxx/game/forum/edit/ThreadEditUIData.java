/*
 * Thread edit data: the base text and attachments plus the thread's id and title. It is made
 * through ThreadEditBuilder and written to a parcel after the base fields, in the same order it is
 * read back. An id left unset stays 0.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A thread being edited: its id (0 for a new thread), title, text and attachments.
 */
public class ThreadEditUIData extends BaseEditUIData {

    /**
     * Needed by Android to rebuild this type from a parcel. It uses the protected parcel
     * constructor.
     */
    public static final Parcelable.Creator<ThreadEditUIData> CREATOR = new Parcelable.Creator<ThreadEditUIData>() {
        @Override
        public ThreadEditUIData createFromParcel(Parcel source) {
            return new ThreadEditUIData(source);
        }

        @Override
        public ThreadEditUIData[] newArray(int size) {
            return new ThreadEditUIData[size];
        }
    };

    /**
     * Adds id and title to the base builder. Content and attachments are set through the inherited
     * setters.
     */
    public static class ThreadEditBuilder extends BaseEditUIData.Builder {
        private long threadId;
        private String title;

        @Override
        public ThreadEditBuilder self() {
            return this;
        }

        public ThreadEditBuilder setThreadId(long threadId) {
            this.threadId = threadId;
            return this;
        }

        public ThreadEditBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ThreadEditUIData build() {
            return new ThreadEditUIData(this);
        }
    }

    public final long threadId;
    public final String title;

    /**
     * Private, so instances come only from build() or from a parcel.
     */
    private ThreadEditUIData(ThreadEditBuilder builder) {
        super(builder);
        this.threadId = builder.threadId;
        this.title = builder.title;
    }

    /**
     * Base fields come first, then threadId, then title, the exact order that writeToParcel uses.
     */
    protected ThreadEditUIData(Parcel in) {
        super(in);
        this.threadId = in.readLong();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.threadId);
        dest.writeString(this.title);
    }
}
