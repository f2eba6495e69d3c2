/*
 * Chat-session listener that shows a notification for each incoming message through
 * ChatNotificationManager. It passes its notification type, the session's target id as text, the
 * session title and the message's text at index 0. The subclasses differ only in the type.
 */
package com.ixtefen.gamecenter.app;

import android.content.Context;

import com.ixtefen.gamecenter.manager.ChatNotificationManager;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.session.IncomingMessage;

/**
 * Tells the user of a buddy chat message with a notification, unless the chat's options turned
 * its notifications off ("mute.<session key>"); tapping it opens home with the notification's
 * type (1) and the buddy's id, which opens that chat.
 */
class ChatListener implements ChatSessionManager.TypeListener {
    private final Context context;
    private final int notificationType;

    ChatListener(Context context) {
        this(context, 1);
    }

    ChatListener(Context context, int notificationType) {
        this.context = context;
        this.notificationType = notificationType;
    }

    @Override
    public void onMessage(ChatSession session, IncomingMessage message) {
        // The mute flag is read from Prefs for every message; a missing key counts as not muted.
        if (Prefs.getInstance().getBoolean("mute." + session.getSessionKey(), false)) {
            return;
        }
        ChatNotificationManager.getInstance().show(context, notificationType, String.valueOf(session.getTargetId()),
                session.getTitle(), message.getText(0));
    }
}
