/*
 * Decides what a tap on a user cell means from the cell's selected state, which UserGridItem sets
 * in edit mode. It reaches into the grid's list and listeners directly.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.view.View;

/**
 * A tap on a user's cell: in edit mode (the cell is then selected) the user is removed from the
 * grid and the remove listener is told; otherwise the avatar listener is told.
 */
final class UserItemClickHandler implements View.OnClickListener {
    private final BBUserGridView grid;
    private final long userId;

    UserItemClickHandler(BBUserGridView grid, long userId) {
        this.grid = grid;
        this.userId = userId;
    }

    @Override
    public void onClick(View cell) {
        if (cell.isSelected()) {
            // Boxing the id makes the list remove the matching value rather than an index. The
            // grid is redrawn before the listener hears of it.
            grid.userList.remove(Long.valueOf(userId));
            grid.refreshUsers();
            if (grid.userRemovedListener != null) {
                grid.userRemovedListener.onUserRemoved(userId);
            }
        } else if (grid.userAvatarClickListener != null) {
            grid.userAvatarClickListener.onUserAvatarClick(userId);
        }
    }
}
