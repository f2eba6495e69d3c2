/*
 * A single callback, handed the tapped row's NotificationItem.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;

/**
 * Told when a notification row is tapped.
 */
public interface NotificationInteractListener {
    void onNotificationClick(NotificationItem item);
}
