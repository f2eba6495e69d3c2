/*
 * Callback from the member grid, run after the id is already gone from the grid's list.
 */
package com.ixtefen.gamecenter.ui.chat.options;

/**
 * Told of a user tapped away from the grid in edit mode.
 */
public interface OnUserRemovedListener {
    void onUserRemoved(long userId);
}
