/*
 * Reacts to an event from the base listener by showing the discussion-gone dialog for the chat
 * view this listener was built with.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import com.ixtefen.gamecenter.data.discussion.DiscussionInfo;
import com.ixtefen.gamecenter.ui.chat.ChatEventListener;

/**
 * The discussion is gone (or the user is out of it): the dialog that says so.
 */
final class DiscussionDismissListener extends ChatEventListener {
    DiscussionDismissListener(GGDiscussionChatView view) {
        super(view);
    }

    @Override
    protected void onChatEvent() {
        // The view's session id serves as the discussion id; the cast relies on the
        // GGDiscussionChatView passed to the constructor.
        GGDiscussionChatView.showDiscussionGoneDialog((GGDiscussionChatView) view, new DiscussionInfo(view.getSessionId()));
    }
}
