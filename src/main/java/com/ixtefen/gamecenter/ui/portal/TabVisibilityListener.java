package com.ixtefen.gamecenter.ui.portal;

/**
 * Told when a portal tab shows, and when its state changes (it left its first page, its home
 * button applies, it asks for sign-in), with the tab's key.
 */
public interface TabVisibilityListener {
    void onTabVisible(boolean visibleOnResume, boolean loginRequired, String tag);

    void onStateChanged(boolean visibleOnResume, boolean loginRequired, String tag);
}
