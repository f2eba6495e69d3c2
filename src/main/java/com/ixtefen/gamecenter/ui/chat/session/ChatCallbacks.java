/*
 * Failure callback for a chat send: status is the server's code, or -1 when the message could not
 * go out.
 */
package com.ixtefen.gamecenter.ui.chat.session;

/**
 * What a chat screen does when the server refuses a message it sent (on the main thread).
 */
public interface ChatCallbacks {
    void onSendFailed(ChatSession session, int status);
}
