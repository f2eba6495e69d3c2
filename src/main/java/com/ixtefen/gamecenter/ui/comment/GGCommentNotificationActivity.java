/*
 * Screen listing comment notifications, with pull to refresh, paged loading, a clear-all menu item
 * and click handling. Each load runs in a background task with its callback on the UI thread. The
 * full load routes its result through a guard on the UI thread, a callback on a background thread,
 * and the guard again. The clear-all item tracks whether the list holds unread items. The unread
 * count for gameId is cleared when the screen starts and again when it stops. Clicking a
 * notification opens its target by type, marks it read locally, then reports it read in the
 * background.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.android.gm.libcomment.ui.notilist.GMNotificationListView;
import com.ixtefen.android.gm.libcomment.ui.notilist.NotificationInteractListener;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.manager.CommentNotificationManager;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gas.R;

import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Task;

public class GGCommentNotificationActivity extends BBBaseActionActivity implements OnRefreshListener, NotificationInteractListener {
    private static final String EXTRA_GAME_ID = "extra_game_id";

    GMNotificationListView notificationList;
    /**
     * Comes from the EXTRA_GAME_ID extra, 0 when absent; here it picks which unread count to
     * clear.
     */
    long gameId;
    /**
     * Guards loadMore: while true, further page requests are ignored.
     */
    boolean loading;
    private MenuItem clearAllItem;

    void loadMore(int offset) {
        if (!loading) {
            loading = true;
            Task.callInBackground(new LoadMoreNotificationsTask(this, offset)).continueWith(new LoadMoreNotificationsCallback(this), Task.UI_THREAD_EXECUTOR, null);
        }
    }

    void clearAll() {
        showLoading("", false);
        Task.callInBackground(new ClearNotificationsTask(this)).continueWith(new ClearNotificationsCallback(this), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.BaseToolBarDark);
        // The game id is read before super.onCreate and setContentView, so it is in place for
        // anything they start.
        this.gameId = getIntent().getLongExtra(EXTRA_GAME_ID, 0);
        super.onCreate(savedInstanceState);

        setContentView(new NotificationContentView(this, this));
        setTitle(R.string.com_ixtefen_gamecenter_label_notifications);

        notificationList.setAdapter(new NotificationListAdapter());
        notificationList.setOnRefreshListener(this);
        notificationList.setOnNotificationInteractListener(this);
        notificationList.addScrollListener(new NotificationScrollListener(this));

        // Sets the spinner colour and the spinner background colour for pull to refresh.
        notificationList.setSwipeRefreshColorSchemeColors(getResources().getColor(R.color.com_ixtefen_gamecenter_default_red));
        notificationList.setSwipeRefreshProgressBackgroundColorSchemeColor(getResources().getColor(R.color.com_ixtefen_gamecenter_secondary_text_color));

        loadNotifications(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_cm_noti, menu);
        this.clearAllItem = menu.findItem(R.id.action_clear_all);
        // Clear-all stays disabled until loaded data shows unread items (data may have come first).
        clearAllItem.setEnabled(notificationList.getUnreadItemCount() > 0);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing on both start and stop also drops unread counts that arrive while the screen is
        // visible.
        CommentNotificationManager.getInstance().clearUnreadCount(this.gameId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommentNotificationManager.getInstance().clearUnreadCount(this.gameId);
    }

    private void loadNotifications(final boolean isRefresh) {
        // Same guard pattern as the comment reload: the flag starts true except on refresh, and
        // the guard runs before and after the Task.BACKGROUND_EXECUTOR callback.
        final AtomicBoolean computed = new AtomicBoolean(!isRefresh);
        LoadNotificationsGuard monitor = new LoadNotificationsGuard(this, computed);
        // App id and session are read once here and handed to both the task and the callback, so
        // both use the same values.
        long appId = AppConfig.getInstance().getAppId();
        String session = AppConfig.getInstance().getSession();
        Task.callInBackground(new LoadNotificationsTask(this, isRefresh, session, appId))
                .continueWith(monitor, Task.UI_THREAD_EXECUTOR, null)
                .continueWith(new LoadNotificationsCallback(this, isRefresh, session, appId, computed), Task.BACKGROUND_EXECUTOR, null)
                .continueWith(monitor, Task.UI_THREAD_EXECUTOR, null);
    }

    void setClearAllEnabled(boolean unreadCount) {
        // clearAllItem exists only after onCreateOptionsMenu; before that there is nothing to set.
        if (this.clearAllItem != null) this.clearAllItem.setEnabled(unreadCount);
    }

    @Override
    public void onRefresh() {
        // A refresh passes true, so the guard's flag starts false.
        loadNotifications(true);
    }

    @Override
    public final void onNotificationClick(NotificationItem clickedItem) {
        if (clickedItem == null) return;

        // Types 1 to 3 open the comment only when commentId is positive, passing whether it was
        // still unread. Types 4 and 5 open a non-empty url in the web screen with black and white
        // colours. Any other type opens nothing but is still marked read below.
        if (clickedItem.type == 1
                || clickedItem.type == 2
                || clickedItem.type == 3) {
            // open the comment if the data is valid.
            if (clickedItem.commentId > 0)
                GGCommentActivity.startComment(this, clickedItem.objectId, clickedItem.commentId, clickedItem.url, !clickedItem.read);
        } else if (clickedItem.type == 5
                || clickedItem.type == 4) {
            if (!TextUtils.isEmpty(clickedItem.url)) {
                GGRemoteWebActivity.openWithColors(this, clickedItem.url, Color.BLACK, Color.WHITE);
            }
        }

        // The item is marked read and the list redrawn before the background call, so the
        // clear-all state reflects it at once. The callback also receives the item.
        clickedItem.read = true;

        notificationList.refresh();
        setClearAllEnabled(this.notificationList.getUnreadItemCount() > 0);

        Task.callInBackground(new MarkNotificationReadTask(this, clickedItem))
                .continueWith(new MarkNotificationReadCallback(this, clickedItem), Task.UI_THREAD_EXECUTOR, null);
    }
}
