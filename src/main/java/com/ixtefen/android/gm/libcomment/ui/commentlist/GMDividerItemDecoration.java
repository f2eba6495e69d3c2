/*
 * Adds a divider line above rows of a vertical RecyclerView, leaving it out for the first row, for
 * section headers and replies, and for a row right after a section header. getItemOffsets reserves
 * the divider's height above each such row and onDrawOver paints the drawable there. Both use
 * needsDivider and the same 1dp fallback height.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentReplyHolder;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentSectionHolder;

public class GMDividerItemDecoration extends RecyclerView.ItemDecoration {

  private Drawable divider;
  /**
   * Cached 1dp in pixels, computed on first need when the drawable has no intrinsic height.
   */
  private int defaultHeight = 0;
  /**
   * Paddings shrink the drawn divider from the left and right of the list; they do not change the
   * reserved space.
   */
  private int paddingStart = 0;
  private int paddingEnd = 0;

  public GMDividerItemDecoration(Drawable divider, int paddingStart, int paddingEnd) {
    this.divider = divider;
    this.paddingStart = paddingStart;
    this.paddingEnd = paddingEnd;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    if (getOrientation(parent) == LinearLayoutManager.VERTICAL  && divider != null) {
      // This check uses the adapter position, while onDrawOver skips the first attached child.
      if (parent.getChildPosition(view) > 0) {
        //Add drawable only when view is not FIRST item
        if (needsDivider(view, parent)) {
          outRect.top = divider.getIntrinsicHeight();
          if (outRect.top <= 0) { // Fall back to 1dp when the drawable has no intrinsic height
            if (defaultHeight == 0) {
              defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, parent.getResources().getDisplayMetrics());
            }
            outRect.top = defaultHeight;
          }
        }
      }
    }
  }

  protected boolean needsDivider(View view, RecyclerView parent) {
    boolean drawDivider = true;
    RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
    if (holder instanceof GMCommentSectionHolder || holder instanceof GMCommentReplyHolder) {
      drawDivider = false; //No divider for section headers and replies
    } else {
      // Scans attached children in order, recording the latest section header. With children
      // [header, A, B], A at index 1 follows the header at 0 and gets no divider, while B at index
      // 2 does; with one child or fewer the answer stays true.
      final int childCount = parent.getChildCount();
      if (childCount > 1) {
        int lastSectionIndex = -1;
        for (int i = 0; i < childCount; i++) {
          final View child = parent.getChildAt(i);
          if (child == view) {
            drawDivider = lastSectionIndex != i - 1;
            break;
          } else if (parent.getChildViewHolder(child) instanceof GMCommentSectionHolder) {
            lastSectionIndex = i;
          }
        }
      }
    }
    return drawDivider;
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    if (divider == null || getOrientation(parent) == LinearLayoutManager.HORIZONTAL) {
      super.onDrawOver(canvas, parent, state);
      return;
    }
    final int childCount = parent.getChildCount();
    int height = divider.getIntrinsicHeight();
    if (height <= 0) { // Fall back to 1dp when the drawable has no intrinsic height
      if (defaultHeight == 0) {
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, parent.getResources().getDisplayMetrics());
      }
      height = defaultHeight;
    }
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();
    for (int i = 0; i < childCount; i++) {
      if (i == 0) {
        continue; // NO divider above first item
      }
      final View child = parent.getChildAt(i);
      if (!needsDivider(child, parent)) {
         continue;
      }
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Each divider starts at the child's top plus its top margin and is as tall as the reserved
      // offset.
      int top = child.getTop() + params.topMargin;
      divider.setBounds(left + paddingStart, top, right - paddingEnd, top + height);
      divider.draw(canvas);
    }
  }

  /**
   * Throws for any layout manager that is not a LinearLayoutManager, so both callbacks need one.
   */
  private static int getOrientation(RecyclerView parent) {
    if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
      throw new IllegalStateException("GMDividerItemDecoration can only be used with a LinearLayoutManager.");
    }
    return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
  }
}
