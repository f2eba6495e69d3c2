/*
 * Notification adapter that builds CMNotificationMoreHolder rows for view type 2 and leaves every
 * other view type to the base adapter.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.ViewGroup;

import com.ixtefen.android.gm.libcomment.ui.notilist.GMNotificationHolder;
import com.ixtefen.android.gm.libcomment.ui.notilist.GMNotificationsAdapter;
import com.ixtefen.android.gm.libcomment.ui.notilist.NotificationInteractListener;

public class NotificationListAdapter extends GMNotificationsAdapter {
    @Override
    protected final GMNotificationHolder createHolder(ViewGroup viewGroup, int viewType, NotificationInteractListener listener) {
        // Type 2 rows are built from the parent view group alone, without the interact listener.
        if (viewType == 2) {
            return CMNotificationMoreHolder.create(viewGroup);
        }
        return super.createHolder(viewGroup, viewType, listener);
    }
}
