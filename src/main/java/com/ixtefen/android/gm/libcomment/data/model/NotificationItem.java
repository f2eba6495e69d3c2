/*
 * Plain mutable fields, filled in by CommentLogic.toItem.
 */
package com.ixtefen.android.gm.libcomment.data.model;

/**
 * One row of the notification list: its text and icon, whether it was read, and what it opens
 * (a comment of an object for types 1 to 3, a URL for types 4 and 5).
 */
public class NotificationItem {
    public long id;
    public String iconUrl;
    public CharSequence content;
    public boolean read;
    public int type;
    /**
     * For a reply, this is the id of its root comment, not of the reply itself.
     */
    public long commentId;
    public String objectId;
    public String url;
}
