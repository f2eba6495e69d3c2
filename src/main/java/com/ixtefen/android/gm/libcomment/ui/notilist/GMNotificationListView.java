/*
 * Hosts a notification list inside a swipe-to-refresh container, with a text view shown instead
 * when there is nothing to list. Every constructor runs init, which inflates the layout, sets up a
 * vertical linear list with a divider decoration and installs a default adapter. Data calls go to
 * the current adapter and switch to the list view when items arrived, while showEmptyMessage
 * switches the other way. Refresh and scroll hooks are forwarded to the inner SwipeRefreshLayout
 * and RecyclerView.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;

import java.util.List;

public class GMNotificationListView extends FrameLayout {
    public GMNotificationListView(Context context) {
        super(context);
        init();
    }

    public GMNotificationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GMNotificationListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private GMNotificationsAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView emptyView;
    SwipeRefreshLayout refreshLayout;

    private void init() {
        AppContextHolder.init(getContext().getApplicationContext());
        inflate(getContext(), R.layout.gm_libcomment_view_notification_list, this);
        setBackgroundResource(R.drawable.gm_libcomment_bg_comment_editor);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.gm_libcomment_swipe_layout);
        recyclerView = (RecyclerView)findViewById(R.id.gm_libcomment_rv_notification_list);
        emptyView = (TextView)findViewById(R.id.gm_libcomment_tv_empty);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the full-list notifyDataSetChanged calls used throughout redraw
        // rows without change animations.
        recyclerView.setItemAnimator(null);

        Drawable divider = getResources().getDrawable(R.drawable.gm_libcomment_divider_comment_list);
        // 62 dip converted to pixels for the current density and truncated, e.g. 62 at density 1.5
        // gives 93 px; passed as the decoration's height.
        int dimensionOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, getResources().getDisplayMetrics());
        int dimensionPadding = getResources().getDimensionPixelSize(R.dimen.gm_libcomment_padding_xl);
        GMNotiDividerDecoration dividerItemDecoration = new GMNotiDividerDecoration(divider, dimensionOffset, dimensionPadding);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new GMNotificationsAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the default adapter; a listener given earlier stays on the old adapter, so call
     * setOnNotificationInteractListener after this.
     */
    public void setAdapter(GMNotificationsAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list clears the adapter but leaves view visibility as it was; use
     * showEmptyMessage for that case.
     */
    public void setData(List<NotificationItem> itemList) {
        adapter.setItems(itemList);
        if (itemList != null && itemList.size() > 0) {
            showList();
        }
    }

    public final NotificationItem getItem(int pos) {
        return adapter.getItem(pos);
    }

    public final void appendData(List<NotificationItem> itemList) {
        adapter.appendItems(itemList);
        if (itemList != null && itemList.size() > 0) {
            showList();
        }
    }

    /**
     * Redraws all rows from the adapter's current items, e.g. after callers change item fields
     * directly.
     */
    public final void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public final void addScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted to the refresh layout's queue, so it runs later on the UI thread instead of
        // inside this call.
        refreshLayout.post(new RefreshRunnable(this, refreshing));
    }

    /**
     * Only holders created after this call receive the listener, because the adapter hands it to
     * each holder when the holder is built.
     */
    public void setOnNotificationInteractListener(final NotificationInteractListener listener) {
        adapter.setListener(listener);
    }

    /**
     * Marks every adapter item read, loading placeholders included, then redraws so regular rows
     * drop their unread selection.
     */
    public final void markAllRead() {
        final int count = adapter.getItemCount();
        for(int i=0; i<count; i++) {
            NotificationItem item = adapter.getItem(i);
            item.read = true;
        }
        adapter.notifyDataSetChanged();
    }

    public int getUnreadItemCount() {
        return adapter.getUnreadCount();
    }

    public final void showEmptyMessage(@StringRes int resId) {
        final String text = getResources().getString(resId);
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        emptyView.setText(text);
    }

    public final void showList() {
        recyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void setSwipeRefreshColorSchemeColors(int color) {
        refreshLayout.setColorSchemeColors(color);
    }

    public void setSwipeRefreshProgressBackgroundColorSchemeColor(int color) {
        refreshLayout.setProgressBackgroundColorSchemeColor(color);
    }
}
