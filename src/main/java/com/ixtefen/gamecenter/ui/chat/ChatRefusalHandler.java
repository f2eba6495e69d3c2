/*
 * Chat callbacks that turn a failed send into a bus event. The event name is chosen by whoever
 * creates the handler, and the session's target id is posted as the data whatever the status.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.ui.chat.session.ChatCallbacks;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;

/**
 * A group, clan or discussion refused a message because the user is no member any more (or it is
 * gone): the event that says so is posted with its id, and the chat shows its dialog.
 */
public class ChatRefusalHandler implements ChatCallbacks {
    private final String event;

    public ChatRefusalHandler(String event) {
        this.event = event;
    }

    @Override
    public void onSendFailed(ChatSession session, int status) {
        EventBus.getInstance().post(event, session.getTargetId());
    }
}
