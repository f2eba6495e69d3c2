/*
 * Adapter for the account drop-down list: each row is a simple_list_item_1 text view showing one
 * AccountInfo's name, in list order.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** The rows of the account drop-down: one account name each. */
final class AccountAdapter extends BaseAdapter {
    private final Context context;
    private final List<AccountInfo> accounts;
    /**
     * Kept so AccountItemClickListener can close the menu after a pick.
     */
    final PopupWindow popupWindow;

    AccountAdapter(GGAccountDropDownMenu menu, Context context, List<AccountInfo> accounts, PopupWindow popupWindow) {
        this.context = context;
        this.accounts = accounts;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public AccountInfo getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the cast holds because only simple_list_item_1 rows, a
        // single TextView, are created here.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).account);
        return row;
    }
}
