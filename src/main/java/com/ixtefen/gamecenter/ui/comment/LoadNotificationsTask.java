/*
 * Cache-read half of the notification load. The key comes from LoadNotificationsCallback.key, and
 * isRefresh goes to CacheRead.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;

import java.util.List;

/**
 * The game's notifications as last loaded in this session, unless refreshing.
 */
final class LoadNotificationsTask extends CacheRead<List<NotificationItem>> {
    LoadNotificationsTask(GGCommentNotificationActivity activity, boolean isRefresh, String session, long appId) {
        super(LoadNotificationsCallback.key(activity, session, appId), isRefresh);
    }
}
