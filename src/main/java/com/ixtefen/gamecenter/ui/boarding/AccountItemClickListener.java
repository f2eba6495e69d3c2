/*
 * Reads the menu's listener at click time, so one set after construction is used; with none set,
 * the popup still closes.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.view.View;
import android.widget.AdapterView;

/** A tapped account goes to the menu's selection listener, and the menu closes. */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private final GGAccountDropDownMenu menu;
    private final AccountAdapter adapter;

    AccountItemClickListener(GGAccountDropDownMenu menu, AccountAdapter adapter) {
        this.menu = menu;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (menu.selectionListener != null) {
            menu.selectionListener.onAccountSelected(adapter.getItem(position));
        }
        // Dismissal comes after the listener call, so the listener runs while the popup is still
        // showing.
        adapter.popupWindow.dismiss();
    }
}
