/*
 * Activity-result handler tied to the chat activity: it shows the result's "error" extra through
 * the error reporter, whatever the result code.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.content.Intent;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * Kept in the screens' listener registry for the life of a chat screen: a picture the chat asked for
 * that ends with an error (an "error" text in its answer) shows it.
 */
final class ErrorListener implements ChatActivityListener {
    private final GGChatActivity activity;

    ErrorListener(GGChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        // Nothing shows while the activity is finishing, or when there is no intent or no error
        // text.
        if (!activity.isFinishing() && data != null && data.getStringExtra("error") != null) {
            ErrorReporter.getInstance().show(data.getStringExtra("error"));
        }
    }
}
