/*
 * Chooses and shows the forward dialog for whatever is on the chat clipboard. The runnable form
 * serves a chat activity opened for a forward and passes restart as true. ForwardArrivalListener
 * calls askToForward directly with false.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.ui.chat.message.ForwardAttachmentItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardMediaItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardPlainItem;

/**
 * Runs once a chat opened for a forward is laid out: asks whether to send the item on the chat
 * clipboard there.
 */
final class ForwardRunnable implements Runnable {
    private final GGChatActivity activity;

    ForwardRunnable(GGChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity may have no chat view, yet or any more; then nothing is asked.
        if (activity.chatView != null) {
            askToForward(activity.chatView, true);
        }
    }

    /** Shows the forward dialog of the clipboard's item; restart: the chat was opened for it. */
    static void askToForward(GGChatView view, boolean restart) {
        Object clip = ChatClipboard.getInstance().getClip();
        // Media is tested first, then attachment, then plain; any other clip, or none, shows no
        // dialog.
        if (clip instanceof ForwardMediaItem) {
            GGChatView.showForwardMediaDialog(view, restart);
        } else if (clip instanceof ForwardAttachmentItem) {
            GGChatView.showForwardAttachmentDialog(view, restart);
        } else if (clip instanceof ForwardPlainItem) {
            GGChatView.showForwardPlainDialog(view, restart);
        }
    }
}
