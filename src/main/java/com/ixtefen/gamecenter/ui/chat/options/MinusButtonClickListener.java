/*
 * Click handler for the grid's minus cell: each tap flips the grid between edit mode and normal
 * mode, whichever view was tapped.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.view.View;

/**
 * The minus cell turns the grid's edit mode on and off.
 */
final class MinusButtonClickListener implements View.OnClickListener {
    private final BBUserGridView grid;

    MinusButtonClickListener(BBUserGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View view) {
        grid.toggleEditMode();
    }
}
