/*
 * Copies each check-box change into the row's selected field; changes to the field do not move the
 * box.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.widget.CompoundButton;

/**
 * Keeps a row's selected flag in step with its check box.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final BTContactBuddyItemUIView row;

    CheckChangeListener(BTContactBuddyItemUIView row) {
        this.row = row;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        row.selected = checked;
    }
}
