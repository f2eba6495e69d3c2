/*
 * Toolbar menu listener: the create item hides the hint mask and then starts chat creation.
 */
package com.ixtefen.gamecenter.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.gamecenter.ui.chat.create.BTChatCreateActivity;
import com.ixtefen.gas.R;

/** The chat tab's menu: "new chat" opens the chat creation (and takes the first-use hint away). */
final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    private final GGChatTabFragment fragment;
    private final View mask;

    MenuClickListener(GGChatTabFragment fragment, View mask) {
        this.fragment = fragment;
        this.mask = mask;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the click as handled. Any other item returns false, so other
        // handlers can take it.
        if (item.getItemId() == R.id.action_create) {
            mask.setVisibility(View.GONE);
            BTChatCreateActivity.startChatCreate(fragment.getActivity());
            return true;
        }
        return false;
    }
}
