/*
 * A placeholder notification row, with id -1 and already marked read, that CommentLogic appends
 * after a full page.
 */
package com.ixtefen.android.gm.libcomment.data.model;

/**
 * The row at the end of a notification page that stands for the next page while it loads.
 */
public class LoadingItem extends NotificationItem {
    public LoadingItem() {
        id = -1;
        read = true;
    }
}
