/*
 * A RecyclerView that is given a StaggeredGridLayoutManager and a LoadMoreScrollListener as soon
 * as it is built. The column count and orientation come either from the constructor or from the
 * RecyclerStaggeredGridView styleable attributes, with defaults of 2 columns laid out vertically.
 * loadMoreListener and totalCount are package-private and are set through setters, while reset
 * goes to the scroll listener, which is built with this view.
 */
package com.ixtefen.gamecenter.ui.control.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.ixtefen.gamecenter.resources.ResStyleable;

public class RecyclerStaggeredGridView extends RecyclerView {

    private LoadMoreScrollListener scrollListener;

    StaggeredGridLayoutManager layoutManager;
    LoadMoreListener loadMoreListener;

    /**
     * -1 until setTotalCount is called.
     */
    int totalCount = -1;

    public RecyclerStaggeredGridView(Context context, int columnCount, int orientation) {
        super(context);

        initLayoutManager(columnCount, orientation);
    }

    public RecyclerStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public RecyclerStaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        int columnCount = 2;
        int orientation = StaggeredGridLayoutManager.VERTICAL;

        // Without attributes the defaults of 2 columns and vertical orientation apply.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.RecyclerStaggeredGridView, 0, 0);
            columnCount = a.getInt(ResStyleable.RecyclerStaggeredGridView_span_count, 2);
            orientation = a.getInt(ResStyleable.RecyclerStaggeredGridView_orientation, StaggeredGridLayoutManager.VERTICAL);
            a.recycle();
        }
        initLayoutManager(columnCount, orientation);
    }

    /**
     * Called from every constructor, so scrollListener is never null by the time reset is called.
     */
    private void initLayoutManager(int columnCount, int orientation) {
        layoutManager = new StaggeredGridLayoutManager(columnCount, orientation);
        setLayoutManager(layoutManager);

        // Tells the RecyclerView that changes to the adapter's content don't change its own size.
        setHasFixedSize(true);

        scrollListener = new LoadMoreScrollListener(this);
        addOnScrollListener(scrollListener);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public final void reset() {
        scrollListener.reset();
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
