/*
 * Gives the shared chat refusal handling the event name used for discussions; everything else is
 * inherited from ChatRefusalHandler.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import com.ixtefen.gamecenter.ui.chat.ChatRefusalHandler;

/**
 * A refused discussion message means the discussion is gone for the user: "on_discussion_dismissed".
 */
final class DiscussionChatUiHandler extends ChatRefusalHandler {
    DiscussionChatUiHandler() {
        super("on_discussion_dismissed");
    }
}
