/*
 * A ListView with a hidden loading image in a non-selectable header row: when scrolling comes to
 * rest with that header in view, the image is shown and animated, and a HideLoadingTask is posted
 * 300 ms later. The list registers itself as its own scroll listener and forwards each scroll
 * callback to the listener given through setOnScrollListener, so callers still get their events.
 * canRefresh stays false from the moment the header is shown until hideLoading is called, so
 * repeated idle events at the top don't restart it. A touch down also hides the soft keyboard, and
 * setSelection shifts positions by one because the header takes list position 0.
 */
package com.ixtefen.gamecenter.ui.control.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gxx.commons.util.KeyboardUtils;
import com.ixtefen.gas.R;

public class BBRefreshableChatListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Height of the loading header: three Dimens.unitSize units, read once when the class loads
     * because the field is static final.
     */
    private static final int headerHeight = Dimens.unitSize * 3;
    private ImageView loadingView;

    private Animation loadingAnimation;

    private OnScrollListener userScrollListener;

    /**
     * Gate for showing the header; only hideLoading sets it back to true.
     */
    private boolean canRefresh = true;

    RefreshListener refreshListener;
    private TouchListener touchListener;

    /**
     * Starts true and is cleared the first time the header is shown.
     */
    private boolean reloadPending = true;

    public BBRefreshableChatListView(Context context) {
        super(context);
        initView(context);
    }

    public BBRefreshableChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BBRefreshableChatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from every constructor, so the header is always added before any adapter can be set,
     * and the list is always its own scroll listener.
     */
    private void initView(final Context context) {
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.com_ixtefen_gamecenter_progress_anim);
        loadingAnimation.setDuration(400);
        // The animation lasts 400 ms and its timing comes from a ProgressInterpolator built with
        // this list.
        loadingAnimation.setInterpolator(new ProgressInterpolator(this));

        loadingView = new ImageView(context);
        loadingView.setImageResource(R.drawable.loading_icon);
        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        loadingView.setLayoutParams(lp);
        loadingView.setVisibility(View.GONE);

        FrameLayout container = new FrameLayout(context);
        container.addView(loadingView);
        // The false argument makes the header row not selectable, and the null argument gives it
        // no data item.
        addHeaderView(container, null, false);
        // Calls super directly: going through the override here would store this list as
        // userScrollListener, and each forwarded callback would then call itself without end.
        super.setOnScrollListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // The keyboard is hidden on the first touch of a gesture, but the result of super is still
        // returned, so the list doesn't take over the touch because of it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isKeyboardShown()) KeyboardUtils.hideKeyboard(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list stays the real listener, and l, which may be null, only receives forwarded
        // calls.
        super.setOnScrollListener(this);
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) userScrollListener.onScrollStateChanged(view, scrollState);

        // Example: a fling ends at the top, the state becomes SCROLL_STATE_IDLE and the first
        // visible position is 0, which is the header, so the header is shown if canRefresh allows
        // it.
        if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() == 0) {
            if (canRefresh) {
                canRefresh = false;
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(loadingAnimation);
                if (reloadPending) {
                    reloadPending = false;
                }
                postDelayed(new HideLoadingTask(this), 300);
            }
        }
    }

    /**
     * The only place canRefresh is turned back on, so the header can be shown again at the next
     * idle at the top.
     */
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        canRefresh = true;
    }

    @Override
    public void onScroll(
            AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {		// we need this method for ListView
        if (userScrollListener != null)
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void setSelection(int position) {
        // The header occupies list position 0, so adapter item n sits at list position n + 1; for
        // example, setSelection(4) selects list row 5, which holds adapter item 4.
        super.setSelection(position + 1);
    }

    public void setOnTouchListener(TouchListener listener) {
        touchListener = listener;
    }
}
