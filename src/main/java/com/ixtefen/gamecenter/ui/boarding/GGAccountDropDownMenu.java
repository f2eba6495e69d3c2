package com.ixtefen.gamecenter.ui.boarding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixtefen.gas.R;

import java.util.List;

/**
 * A dropdown window that contains a list of accounts.
 */
final class GGAccountDropDownMenu {
    /**
     * Set once in the constructor; dismissing the window runs the listener passed to the
     * constructor.
     */
    final PopupWindow popupWindow; // The dropdown window.
    /**
     * Null until setSelectionListener is called, and it may be set back to null.
     */
    OnAccountSelectedListener selectionListener = null;

    /**
     * Create a dropdown menu with an account list.
     * 
     * @param context A context for creating views
     * @param accounts An account list that should be shown when created
     * @param width A width specified in pixel for the dropdown menu
     * @param dismissListener A listener that will be invoked when the dropdown window is dismissed
     */
    public GGAccountDropDownMenu(final Context context, final List<AccountInfo> accounts, final int width,
            final PopupWindow.OnDismissListener dismissListener) {
        // Create an account list that is scrollable.
        final ListView accountList = new AccountListView(context);
        final Resources res = context.getResources();
        accountList.setScrollbarFadingEnabled(false);
        accountList.setVerticalScrollBarEnabled(true);
        accountList.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
        accountList.setDivider(res.getDrawable(R.drawable.com_ixtefen_gamecenter_inset_account_divider));
        accountList.setDividerHeight(1);
        accountList.setBackgroundResource(R.drawable.frame_popupcommon);

        // Create a dropdown popup window.
        popupWindow = new PopupWindow(accountList, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside the window or the back key dismisses
        // it. The transparent background drawable lets PopupWindow handle those outside touches
        // without changing how the list looks.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(dismissListener);

        // Add account list data to adapter.
        final AccountAdapter accountListAdapter = new AccountAdapter(this, context, accounts, popupWindow);
        accountList.setAdapter(accountListAdapter);

        // Item clicks go through the same adapter instance that backs the list.
        accountList.setOnItemClickListener(new AccountItemClickListener(this, accountListAdapter));
    }

    /**
     * Show the dropdown menu under the anchor view.
     * @param anchor A view on an activity
     */
    public final void show(final View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public final void setSelectionListener(final OnAccountSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
