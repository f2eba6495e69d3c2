/*
 * Draws a drawable divider between the items of a RecyclerView laid out by a LinearLayoutManager.
 * getItemOffsets reserves a gap before each item (above it when vertical, to its left when
 * horizontal), skipping the first item unless drawFirstDivider is set, and also after the last
 * item when drawLastDivider is set; onDrawOver then paints the divider into those gaps. The
 * orientation is read once from the layout manager and cached in a field, where -1 means it is not
 * yet known, and any other kind of layout manager raises IllegalStateException. A null divider
 * turns off both the offsets and the drawing.
 */
package com.ixtefen.gamecenter.ui.control.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.State;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.gamecenter.util.Dimens;

public class DividerItemDecoration extends ItemDecoration {
    private Drawable divider;
    /**
     * The first item gets no divider before it by default, while the last item gets one after it.
     */
    private boolean drawFirstDivider = false;
    private boolean drawLastDivider = true;

    /**
     * -1 until resolveOrientation caches the layout manager's orientation, so a later change of
     * that orientation is not picked up.
     */
    int orientation = -1;

    public DividerItemDecoration(Context context, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Uses the theme's android:listDivider drawable, and the TypedArray is recycled once the
        // drawable has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Drawable divider) {
        super();
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) return;

        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views without an adapter position, such as views being removed; these
        // get no offset, and neither does item 0 unless drawFirstDivider is set.
        if (position == RecyclerView.NO_POSITION || (position == 0 && !drawFirstDivider)) return;

        if (orientation == -1) {
            resolveOrientation(parent);
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Example: with 10 items in a vertical list, position 9 equals getItemCount() - 1, so
            // it gets the divider height both above and below.
            outRect.top = divider.getIntrinsicHeight();
            if (drawLastDivider && position == state.getItemCount() - 1) {
                outRect.bottom = outRect.top;
            }
            return;
        }

        // In the horizontal case the gap goes to the left of each item, and to the right of the
        // last item as well when drawLastDivider is set.
        outRect.left = divider.getIntrinsicWidth();

        if (drawLastDivider && position == state.getItemCount() - 1) {
            outRect.right = outRect.left;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
        if (divider == null) {
            super.onDrawOver(canvas, parent, state);
            return;
        }

        // Initialization needed to avoid compiler error
        int left = 0, right = 0, top = 0, bottom = 0, size;
        // The local variable shadows the field, and resolving the orientation also caches it in
        // the field.
        int orientation = this.orientation != -1 ? this.orientation : resolveOrientation(parent);
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            // The thickness is at least Dimens.minLineSize, so drawables with no intrinsic size,
            // whose getIntrinsicHeight returns -1 (a ColorDrawable, for example), still draw a
            // line.
            size = Math.max(divider.getIntrinsicHeight(), Dimens.minLineSize);
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            size = Math.max(divider.getIntrinsicWidth(), Dimens.minLineSize);
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // The index counts attached children rather than adapter positions, so with
        // drawFirstDivider off, the first child on screen gets no divider above it even when it is
        // not adapter item 0.
        for (int i = drawFirstDivider ? 0 : 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider ends where the child's margin begins; for example, a child with top
                // 200, topMargin 0 and size 2 gets bounds from 198 to 200.
                top = child.getTop() - params.topMargin - size;
                bottom = top + size;
            } else { //horizontal
                left = child.getLeft() - params.leftMargin - size;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        // show last divider
        if (drawLastDivider && childCount > 0) {
            View child = parent.getChildAt(childCount - 1);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                final LayoutParams params = (LayoutParams) child.getLayoutParams();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + size;
                } else { //horizontal
                    left = child.getRight() + params.rightMargin;
                    right = left + size;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    /**
     * A GridLayoutManager extends LinearLayoutManager, so it passes this check too.
     */
    private int resolveOrientation(RecyclerView parent) {
        if (orientation == -1) {
            if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
            orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
        return orientation;
    }
}
