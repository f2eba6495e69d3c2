/*
 * Hides the soft keyboard when the user starts dragging the chat list.
 */
package com.ixtefen.gamecenter.ui.home;

import android.widget.AbsListView;

import com.ixtefen.gxx.commons.util.KeyboardUtils;

/** Scrolling the chat list puts the search keyboard away, as touching it does. */
final class ScrollListener implements AbsListView.OnScrollListener {
    ScrollListener(GGChatTabFragment fragment) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag counts; a fling or the list settling to rest leaves the
        // keyboard as it is.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            KeyboardUtils.hideKeyboard(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
