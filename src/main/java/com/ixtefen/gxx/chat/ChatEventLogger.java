/*
 * Writes one debug log line for a chat event, giving its id, two values and the source id; the
 * class cannot be instantiated.
 */
package com.ixtefen.gxx.chat;

import com.logging.core.Logger;

/**
 * Logs an event of the gxx chats: its id, two values of it and where it happened.
 */
final class ChatEventLogger {
    private ChatEventLogger() {
    }

    static void log(Integer eventId, Object first, Object second, Integer source) {
        Logger.debug("chat event %d (%s, %s) from %d", eventId, first, second, source);
    }
}
