/*
 * Handles the group list's answer. It reads the chosen chat's type and id from the result extras
 * and starts the matching chat activity for a result.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;

/**
 * The group, clan or discussion picked instead of buddies (request 1617) opens its chat (for a
 * forward, as a chat that answers under 1616).
 */
final class DiscussionResultHandler implements com.ixtefen.gamecenter.ui.base.ChatActivityListener {
    private final BTChatCreateView view;

    DiscussionResultHandler(BTChatCreateView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        Activity activity = view.getActivity();
        // A cancelled pick, missing data or no activity leaves this screen open and untouched.
        if (resultCode != Activity.RESULT_OK || data == null || activity == null) {
            return;
        }
        // Both extras default to 0. A type that matches none of the three constants starts no
        // chat, yet a non-forward still finishes below.
        int type = data.getIntExtra("KEY_CHAT_TYPE", 0);
        long id = data.getLongExtra("KEY_CHAT_ID", 0);
        boolean forwarding = view.isForwarding;
        if (type == GroupStore.TYPE_DISCUSSION) {
            GGChatActivity.startDiscussionChatForResultWithFlags(activity, 1616, id, forwarding, true);
        } else if (type == GroupStore.TYPE_GROUP) {
            // Group and clan ids are narrowed to int; discussion ids stay long.
            GGChatActivity.startGroupChatForResult(activity, 1616, (int) id, forwarding);
        } else if (type == GroupStore.TYPE_CLAN) {
            GGChatActivity.startClanChatForResult(activity, 1616, (int) id, forwarding);
        }
        // When forwarding, this screen stays open, so the chat's later answer under 1616 can reach
        // ChatResultHandler.
        if (!forwarding) {
            view.setResult(Activity.RESULT_OK);
            view.finishActivity();
        }
    }
}
