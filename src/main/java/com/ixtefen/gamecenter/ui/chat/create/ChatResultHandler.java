/*
 * A result handler that passes the finished chat's result code and data unchanged to this screen's
 * setResult, then finishes the screen.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.content.Intent;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The chat opened for a forward (request 1616) is done: this screen ends with its result.
 */
final class ChatResultHandler implements ChatActivityListener {
    private final BTChatCreateView view;

    ChatResultHandler(BTChatCreateView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        view.setResult(resultCode, data);
        view.finishActivity();
    }
}
