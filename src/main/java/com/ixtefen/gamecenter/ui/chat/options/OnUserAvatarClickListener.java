/*
 * Callback from the member grid, given the tapped user's id.
 */
package com.ixtefen.gamecenter.ui.chat.options;

/**
 * Told of a tap on a user's avatar in the grid (outside edit mode).
 */
public interface OnUserAvatarClickListener {
    void onUserAvatarClick(long userId);
}
