/*
 * Base of every chat message a screen shows. Subclasses supply their own fields through
 * writeContent, which writeToParcel calls last, after the shared fields. The kind is fixed when
 * the object is built. The view type starts equal to the kind and can be changed afterwards.
 */
package com.ixtefen.gxx.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gxx chat message as a screen shows it: its id, its kind (getChatType, also its view type), the
 * key of a part within a rich message, and its content. Written to a parcel as the kind, id, key,
 * view type and then the content.
 */
public abstract class ChatUIData implements Parcelable {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_RICH = 3;
    public static final int TYPE_GAME_TEXT = 4;
    public static final int TYPE_GAME_IMAGE = 5;
    public static final int TYPE_GAME_URL = 6;

    public final long msgId;
    public String uniqueKey;
    public int viewType;
    private final int chatType;

    protected ChatUIData(long msgId, int chatType) {
        this.msgId = msgId;
        this.chatType = chatType;
        // viewType is public and mutable, so a caller can set a view type that differs from the
        // kind; until then the two are equal.
        this.viewType = chatType;
    }

    public int getChatType() {
        return chatType;
    }

    /** Writes what the kind of message carries. */
    protected abstract void writeContent(Parcel dest);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chatType);
        dest.writeLong(msgId);
        dest.writeString(uniqueKey);
        dest.writeInt(viewType);
        // Subclass content always follows the four shared fields, so a reader has to take those
        // four first and in the same order.
        writeContent(dest);
    }
}
