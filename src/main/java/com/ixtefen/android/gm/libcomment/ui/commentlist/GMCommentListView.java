/*
 * Combines a pull-to-refresh comment list, an empty-message text, an edit bar and a see-original
 * button in one inflated layout, and passes list changes to the current GMCommentsAdapter. Methods
 * that add or receive comments switch from the empty message to the list, while showEmptyMessage
 * does the reverse. scrollToComment inserts a comment through the adapter and then scrolls only
 * when the new row is not already fully visible.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.Dimens;
import com.ixtefen.android.gm.libcomment.Drawables;
import com.ixtefen.android.gm.libcomment.Ids;
import com.ixtefen.android.gm.libcomment.Layouts;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentsAdapter;

import java.util.List;

public class GMCommentListView extends LinearLayout {

  /**
   * All data and listener calls go to whichever adapter this field holds; setAdapter replaces it,
   * so a listener set earlier stays on the old adapter.
   */
  private GMCommentsAdapter adapter;
  private LinearLayoutManager layoutManager;
  private RecyclerView recyclerView;
  private TextView editBar;
  private TextView emptyView;
  private FrameLayout editBarContainer;

  private View seeOriginalButton;

  /**
   * Full display height in pixels, read once; half of it is the offset used when scrolling to a
   * reply.
   */
  private int screenHeight;
  SwipeRefreshLayout swipeRefreshLayout;

  public GMCommentListView(Context context) {
    super(context);
    init();
  }

  public GMCommentListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public GMCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), Layouts.gm_libcomment_view_comment_list, this);
    setOrientation(VERTICAL);
    setBackgroundResource(Drawables.gm_libcomment_bg_comment_editor);
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(Ids.gm_libcomment_swipe_layout);
    recyclerView = (RecyclerView) findViewById(Ids.gm_libcomment_rv_comment_list);
    editBar = (TextView) findViewById(Ids.gm_libcomment_tv_comment_bar_edit);
    emptyView = (TextView) findViewById(Ids.gm_libcomment_tv_empty);
    emptyView.setVisibility(GONE);
    editBarContainer = (FrameLayout) findViewById(Ids.gm_libcomment_fl_edit_bar_container);
    seeOriginalButton = findViewById(Ids.gm_libcomment_tv_back_to_content);
    screenHeight = getResources().getDisplayMetrics().heightPixels;
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    // With no item animator, rows change without animation.
    recyclerView.setItemAnimator(null);
    Drawable block =
        getResources().getDrawable(Drawables.gm_libcomment_divider_comment_list);
    int start = getResources().getDimensionPixelSize(Dimens.gm_libcomment_padding_m);
    int end = getResources().getDimensionPixelSize(Dimens.gm_libcomment_padding_s);
    GMDividerItemDecoration dividerItemDecoration =
        new GMDividerItemDecoration(block, start, end);
    recyclerView.addItemDecoration(dividerItemDecoration);
    adapter = new GMCommentsAdapter();
    recyclerView.setAdapter(adapter);
  }

  public void setAdapter(GMCommentsAdapter adapter) {
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
  }

  public void setData(List<GMCommentUIData> comments) {
    adapter.setComments(comments);
    // An empty or null list leaves the current view as it is; the caller shows the empty message
    // itself.
    if (comments != null && comments.size() > 0) {
      showList();
    }
  }

  public final GMCommentUIData getComment(int index) {
    return adapter.getItem(index);
  }

  public final void scrollToComment(GMCommentUIData comment) {
    // An index of -1 means nothing was inserted, and the view and scroll stay unchanged.
    int index = adapter.insertComment(comment);
    if (index != -1) {
      showList();
      if (comment instanceof GMCommentReplyUIData) {
        // A reply is placed half a screen down, e.g. 960 pixels on a 1920-pixel display; a
        // top-level comment scrolls to the row before it so that row stays in view, or to row 0
        // itself.
        scrollToPosition(index, screenHeight >> 1);
      } else {
        scrollToPosition(index > 0 ? index - 1 : index, 0);
      }
    }
  }

  /**
   * Scrolls only when the row lies outside the fully visible range or no range is known, and only
   * to an existing row. With rows 2 to 6 fully visible, position 4 does nothing and position 8
   * scrolls if the adapter has more than 8 rows.
   */
  private void scrollToPosition(int position, int offset) {
    int firstCompleteVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    int lastCompleteVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
    if ((firstCompleteVisiblePosition == RecyclerView.NO_POSITION
        || firstCompleteVisiblePosition > position
        || lastCompleteVisiblePosition == RecyclerView.NO_POSITION
        || position > lastCompleteVisiblePosition)
        && position < adapter.getItemCount()) {
      layoutManager.scrollToPositionWithOffset(position, offset);
    }
  }

  public final void updateComment(GMCommentUIData comment) {
    adapter.updateComment(comment);
  }

  public final void setReplies(long commentId, List<GMCommentUIData> replies, boolean append) {
    adapter.updateComments(commentId, replies, append);
    // Shows the list only when some replies were given.
    if (replies != null && replies.size() > 0) {
      showList();
    }
  }

  public final int removeComment(long commentId) {
    // Returns the number of rows removed, a root's replies included.
    return adapter.removeComment(commentId);
  }

  public int getItemCount() {
    return adapter.getItemCount();
  }

  public final void refreshComment(GMCommentUIData commentUIData) {
    // Rebinds the row that holds this very object.
    adapter.refreshComment(commentUIData);
  }

  public void setOnRefreshListener(
      SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
    swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
  }

  public void setRefreshing(boolean refreshing) {
    // Posting defers the change to the refresh layout's message queue instead of applying it
    // during the call.
    swipeRefreshLayout.post(new RefreshingRunnable(this, refreshing));
  }

  public void setOnCommentInteractListener(
      CommentActionListener onCommentInteractListener) {
    adapter.setListener(onCommentInteractListener);
  }

  public final void addOnScrollListener(RecyclerView.OnScrollListener listener) {
    recyclerView.addOnScrollListener(listener);
  }

  public void setEditHint(@StringRes int hintResId) {
    editBar.setText(hintResId);
  }

  public void setEditHint(String hintStr) {
    editBar.setText(hintStr);
  }

  public void setOnClickEditListener(OnClickListener onClickListener) {
    editBar.setOnClickListener(onClickListener);
  }

  public void setEditBarVisibility(int visibility) {
    // Hides or shows the edit bar's container, not only the bar.
    editBarContainer.setVisibility(visibility);
  }

  public void setOnClickBtnSeeOriginalListener(OnClickListener onClickListener) {
    seeOriginalButton.setOnClickListener(onClickListener);
  }

  public void setBtnSeeOriginalVisibility(int visibility) {
    seeOriginalButton.setVisibility(visibility);
  }

  public final void showEmptyMessage(@StringRes int messageId) {
    String message = getResources().getString(messageId);
    // Hides the list and shows the message; showList reverses both.
    recyclerView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
    emptyView.setText(message);
  }

  public final void showList() {
    recyclerView.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
  }

  public void setSwipeRefreshColorSchemeColors(int color) {
    swipeRefreshLayout.setColorSchemeColors(color);
  }

  public void setSwipeRefreshProgressBackgroundColorSchemeColor(int color) {
    swipeRefreshLayout.setProgressBackgroundColorSchemeColor(color);
  }
}
