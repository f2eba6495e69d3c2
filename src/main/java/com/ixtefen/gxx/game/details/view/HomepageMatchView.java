/*
 * Shows match titles one at a time as a vertical ticker, using two TextView children that move up
 * together and take turns. setData clears old state and inflates one or two items, and onMeasure
 * fixes the centred start position. Each scrollItems call lays the children out and steps them up;
 * when one has left the top, it moves below the bottom edge with the next title and currentIndex
 * advances. A delayed runnable sets switchPending after 4.5 s, and while it is set dispatchDraw
 * scrolls and invalidates every frame until a wrap clears it.
 */
package com.ixtefen.gxx.game.details.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.protocol.gson.game.HomepageMatchInfo;

import java.util.ArrayList;
import java.util.List;

public class HomepageMatchView extends ViewGroup {

    private TextView firstItemView;
    private TextView secondItemView;
    private int measuredWidth, measuredHeight;

    private List<HomepageMatchInfo> matches = new ArrayList<>();

    /**
     * Top edges the two items get at the next scrollItems call; each call lays them out here and
     * then moves both up by scrollStep pixels.
     */
    private int firstY = 0;
    private int secondY = 0;
    private int childHeight;
    private int scrollStep = 2;
    /**
     * Top that centres one item; 0 means not yet computed, so onMeasure fills it on the first pass
     * after setData.
     */
    private int baseOffset = 0;

    private Handler handler = new Handler();
    private boolean switchPending = false;

    /**
     * Counts switches since setData; the match in view is currentIndex % size and the incoming
     * item shows the one after it.
     */
    private int currentIndex = 0;

    public HomepageMatchView(Context context) {
        super(context);
    }

    public HomepageMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomepageMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomepageMatchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        scrollItems();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (switchPending) {
            // Keep scrolling frame by frame until the next item has moved in
            scrollItems();
            invalidate();
        } else if (secondItemView != null) {
            if (switchRunnable == null) {
                switchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        switchPending = true;
                        invalidate();
                     }
                };
            } else {
                handler.removeCallbacks(switchRunnable);
            }

            handler.postDelayed(switchRunnable, 4500);
        }
    }

    /**
     * Cancels any queued switch so it cannot fire for the old list.
     */
    private void reset() {
        matches.clear();
        removeAllViews();
        currentIndex = 0;
        baseOffset = 0;
        firstItemView = null;
        secondItemView = null;

        if (switchRunnable != null) {
            handler.removeCallbacks(switchRunnable);
            switchRunnable = null;
        }
    }

    /**
     * Created on demand and set to null whenever cancelled, so a later draw or attach builds a
     * fresh one.
     */
    private Runnable switchRunnable;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reschedules the switch that onDetachedFromWindow cancelled, unless a scroll is already
        // under way.
        if (!switchPending && secondItemView != null) {

            if (switchRunnable == null) {
                switchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        switchPending = true;
                        invalidate();
                    }
                };
            } else {
                handler.removeCallbacks(switchRunnable);
            }

            handler.postDelayed(switchRunnable, 4500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (switchRunnable != null) {
            handler.removeCallbacks(switchRunnable);
            switchRunnable = null;
        }
    }

    @Override
    public Object getTag() {
        // Needs at least one match, since % 0 throws ArithmeticException; the modulo keeps the
        // growing index in range, e.g. index 5 with 3 matches gives entry 2.
        return matches.get(currentIndex % matches.size()).link;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = 0;

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int childMeasureSpec = getDefaultChildMeasureSpec();

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {

            final View child = getChildAt(i);
            measureChild(child, childMeasureSpec, childMeasureSpec);

            // The cast holds because children only ever get LinearLayout.LayoutParams, a
            // MarginLayoutParams subclass.
            ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            measureHeight = Math.max(measureHeight, child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin);

            childHeight = child.getMeasuredHeight();
        }

        measureHeight = Math.max(measureHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight());

        final int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        final int measuredHeight = heightMode == MeasureSpec.EXACTLY ? getDefaultSize(
                getSuggestedMinimumHeight(), heightMeasureSpec)
                : resolveSize(measureHeight, heightMeasureSpec);

        // First item starts vertically centered, second one just below the bottom edge
        if (baseOffset == 0) {
            // For a 100 px view and 40 px items, baseOffset = (100 - 40) >> 1 = 30: the first item
            // spans 30..70 and the second starts at 100, out of sight.
            baseOffset = (measuredHeight - childHeight) >> 1;
            firstY = baseOffset;
            secondY = measuredHeight;
        }

        this.measuredWidth = measuredWidth;
        this.measuredHeight = measuredHeight;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int getDefaultChildMeasureSpec() {
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private void scrollItems() {
        final int count = getChildCount();

        if (firstItemView != null) {
            // A single match never scrolls; it stays pinned at the centred position.
            if (count == 1) {
                firstItemView.layout(0, baseOffset, firstItemView.getMeasuredWidth(), baseOffset + childHeight);
                firstItemView.setText(matches.get(0).title);
                setTag(matches.get(0).link);

                switchPending = false;
            } else {
                // An item that has scrolled out at the top moves back below and shows the next title
                if (firstItemView.getBottom() < 0) {
                    firstY = measuredHeight;
                    switchPending = false;
                    currentIndex++;
                    setTag(matches.get(currentIndex % matches.size()).link);
                    firstItemView.setText(matches.get((currentIndex + 1) % matches.size()).title);
                }

                if (secondItemView.getBottom() < 0) {
                    secondY = measuredHeight;
                    switchPending = false;
                    currentIndex++;
                    setTag(matches.get(currentIndex % matches.size()).link);
                    secondItemView.setText(matches.get((currentIndex + 1) % matches.size()).title);
                }

                // Lay out first, then step, so the values kept between calls are where the next
                // frame draws.
                firstItemView.layout(0, firstY, firstItemView.getMeasuredWidth(), firstY + childHeight);
                secondItemView.layout(0, secondY, secondItemView.getMeasuredWidth(), secondY + childHeight);

                firstY -= scrollStep;
                secondY -= scrollStep;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new LinearLayout.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof LinearLayout.LayoutParams;
    }

    public void setData(List<HomepageMatchInfo> list) {
        // The list must hold at least one match, because the first title is read unconditionally.
        reset();

        matches.addAll(list);

        // At most two views exist; longer lists cycle through them by changing their text.
        addItemViews(Math.min(matches.size(), 2));
    }

    private void addItemViews(int numToInflate) {
        // Inflate one or two item views
        firstItemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.com_ixtefen_gamecenter_item_homepage_match, null);
        firstItemView.setText(matches.get(currentIndex).title);
        setTag(matches.get(currentIndex).link);
        addView(firstItemView);

        if (numToInflate == 1) {
            return;
        }

        secondItemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.com_ixtefen_gamecenter_item_homepage_match, null);
        secondItemView.setText(matches.get(currentIndex + 1).title);
        addView(secondItemView);
    }
}
