/*
 * Shows comments in a RecyclerView, with a text message that replaces the list when there is
 * nothing to show. Every data call is passed to the current CommentListAdapter, and the view
 * itself only switches between list and message. setData, addReplies and revealComment bring the
 * list back once they add items, while showEmptyMessage hides it. revealComment and scrollToItem
 * also move the list so that a newly inserted comment comes into view.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.CommentListAdapter;

import java.util.List;

public class GMPlainCommentListView extends FrameLayout {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private CommentListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Display height in pixels, read once in initView; revealComment uses half of it as the scroll
     * offset for replies.
     */
    private int screenHeight;

    public GMPlainCommentListView(Context context) {
        super(context);
        initView();
    }

    public GMPlainCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GMPlainCommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The inflated layout must contain the list and empty-message ids looked up below, or
        // emptyView.setVisibility fails on a null view.
        inflate(getContext(), R.layout.gm_libcomment_view_comment_list_plain, this);
        setBackgroundResource(R.drawable.gm_libcomment_bg_comment_editor);
        recyclerView = (RecyclerView) findViewById(R.id.gm_libcomment_rv_comment_list);
        emptyView = (TextView) findViewById(R.id.gm_libcomment_tv_empty);
        // The view starts with the list showing and the message hidden.
        emptyView.setVisibility(View.GONE);
        setupRecyclerView();
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, updates and removals redraw in place without animation.
        recyclerView.setItemAnimator(null);
        Drawable divider = getResources().getDrawable(R.drawable.gm_libcomment_divider_comment_list);
        int paddingMedium = getResources().getDimensionPixelSize(R.dimen.gm_libcomment_padding_m);
        int paddingSmall = getResources().getDimensionPixelSize(R.dimen.gm_libcomment_padding_s);
        CommentListDivider decoration = new CommentListDivider(divider, paddingMedium, paddingSmall);
        recyclerView.addItemDecoration(decoration);

        // A default adapter is installed so the delegating methods work before setAdapter is ever
        // called.
        adapter = new CommentListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the adapter that every other method delegates to. A listener set on the previous
     * adapter is not carried over, so call setOnCommentInteractListener afterwards.
     */
    public void setAdapter(CommentListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<GMCommentUIData> comments) {
        adapter.setData(comments);
        // An empty or null list leaves visibility as it is, so the caller decides whether to show
        // a message.
        if (comments != null && comments.size() > 0) {
            showList();
        }
    }

    public GMCommentUIData getComment(int position) {
        return adapter.getComment(position);
    }

    public void revealComment(GMCommentUIData uiData) {
        // insertComment returns -1 when nothing was inserted, and then neither visibility nor
        // scroll position changes.
        int index = adapter.insertComment(uiData);
        if (index != -1) {
            showList();
            if (uiData instanceof GMCommentReplyUIData) {
                // A reply is scrolled to sit half a screen below the top, for example 960 px on a
                // 1920 px display.
                scrollToItem(index, screenHeight >> 1);
            } else {
                // A top-level comment scrolls so the item before it is at the top: index 5 brings
                // item 4 to the top edge, while index 0 stays at 0.
                scrollToItem(index > 0 ? index - 1 : index, 0);
            }
        }
    }

    public void scrollToItem(int index, int offset) {
        // Nothing moves when the item is already between the first and last visible positions,
        // such as index 6 with 3..8 visible; index 10 would scroll. A -1 from either lookup means
        // nothing is laid out, and that forces the scroll.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Scroll only when the item lies outside the visible range
        if (firstVisibleItemPosition == -1 || firstVisibleItemPosition > index ||
                lastVisibleItemPosition == -1 || index > lastVisibleItemPosition) {
            // An index at or beyond the item count is ignored, so a stale index cannot reach
            // scrollToPositionWithOffset.
            if (index < adapter.getItemCount()) {
                layoutManager.scrollToPositionWithOffset(index, offset);
            }
        }
    }

    public void removeComment(GMCommentUIData uiData) {
        adapter.removeComment(uiData);
    }

    public void addReplies(long parentId, List<GMCommentUIData> replies, boolean hasMore) {
        adapter.addReplies(parentId, replies, hasMore);
        if (replies != null && replies.size() > 0) {
            showList();
        }
    }

    public int indexOfComment(long replyToId) {
        return adapter.indexOfComment(replyToId);
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public void updateComment(GMCommentUIData uiData) {
        adapter.updateComment(uiData);
    }

    public void setOnCommentInteractListener(CommentInteractListener listener) {
        adapter.setOnCommentInteractListener(listener);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void showEmptyMessage(int res) {
        showEmptyMessage(getResources().getString(res));
    }

    public void showEmptyMessage(String message) {
        // Hides the list entirely; the items it holds stay in the adapter but are not seen until
        // showList.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(message);
    }

    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
