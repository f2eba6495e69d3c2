package com.ixtefen.vetvchannel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.gamecenter.vetv.LayoutRes;

public class VedLoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private boolean loadingMore = false;
    private boolean hasMore = true;
    private OnLoadMoreListener loadMoreListener;
    private View footerView;
    private ProgressBar progressBar;

    public VedLoadMoreListView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        // Inflated without a parent, so the footer takes no layout params from the list.
        footerView = LayoutInflater.from(context).inflate(LayoutRes.item_listview_footer, null);
        progressBar = (ProgressBar) footerView.findViewById(IdRes.progress_bar);
        progressBar.setVisibility(GONE);
        // The footer is added before any adapter is set, and the spinner stays hidden until
        // showFooter. It is no video, so a tap on it doesn't reach the item click listener.
        addFooterView(footerView, null, false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadingMore) {
            // Rows from the end that count as reaching the bottom: 1 while more data exists, 10
            // once it does not.
            int offlet = hasMore ? 1 : 10;
            int count = view.getCount();
            // When scrolling stops with the last visible row inside that margin, the flag is
            // cleared and the listener is asked for the next page.
            if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= count - offlet) {
                loadingMore = false;
                if (loadMoreListener != null) {
                    loadMoreListener.getMorePage();
                }
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMore(boolean isLoadingMore) {
        this.loadingMore = isLoadingMore;
    }

    public final void showFooter() {
        progressBar.setVisibility(VISIBLE);
        // Adds the footer only when none is attached, so repeated calls do not add it twice.
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
    }

    public final void hideFooter() {
        progressBar.setVisibility(GONE);
        // Removes the footer only when exactly one footer is attached.
        if (getFooterViewsCount() == 1) {
            removeFooterView(footerView);
        }
    }

    public boolean getLoadMore() {
        return loadingMore;
    }
}
