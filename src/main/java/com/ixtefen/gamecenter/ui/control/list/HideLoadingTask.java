/*
 * When run, it hides the loading header first and then calls onRefresh, but only if a listener is
 * set at that moment.
 */
package com.ixtefen.gamecenter.ui.control.list;

/**
 * Ends the list's loading header and tells the list's listener that it was pulled.
 */
final class HideLoadingTask implements Runnable {
    private final BBRefreshableChatListView list;

    HideLoadingTask(BBRefreshableChatListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.hideLoading();
        if (list.refreshListener != null) {
            list.refreshListener.onRefresh();
        }
    }
}
