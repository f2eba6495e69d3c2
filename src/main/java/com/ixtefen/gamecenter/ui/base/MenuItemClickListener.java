/*
 * Toolbar menu listener that passes every clicked item to the view's onMenuItemSelected.
 */
package com.ixtefen.gamecenter.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Hands the toolbar's menu clicks to the view.
 */
final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    private final BBBaseActionView view;

    MenuItemClickListener(BBBaseActionView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        view.onMenuItemSelected(item);
        // Always returns true, so every click counts as handled.
        return true;
    }
}
