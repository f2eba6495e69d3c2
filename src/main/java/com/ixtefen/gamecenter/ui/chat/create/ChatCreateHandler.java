/*
 * A click listener that starts the group list from the create view's activity and passes along the
 * view's isForwarding flag; the choice comes back under 1617.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.app.Activity;
import android.view.View;

import com.ixtefen.gamecenter.ui.contacts.list.GGGroupListActivity;

/**
 * The groups button picks a group, clan or discussion to chat in instead (answer under 1617).
 */
final class ChatCreateHandler implements View.OnClickListener {
    private final BTChatCreateView view;

    ChatCreateHandler(BTChatCreateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Activity activity = view.getActivity();
        // Without an activity the tap does nothing.
        if (activity != null) {
            activity.startActivityForResult(GGGroupListActivity.createChatIntent(activity, view.isForwarding), 1617);
        }
    }
}
