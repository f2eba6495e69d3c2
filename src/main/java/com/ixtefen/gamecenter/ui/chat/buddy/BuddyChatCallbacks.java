/*
 * Chat callbacks for buddy sessions. A failed send ignores both the session and the status and
 * always shows the same not-delivered error through the ErrorReporter singleton.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.chat.session.ChatCallbacks;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gas.R;

/**
 * A buddy message that could not be delivered says so.
 */
public class BuddyChatCallbacks implements ChatCallbacks {
    @Override
    public void onSendFailed(ChatSession session, int status) {
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_label_chat_not_delivered);
    }
}
