package com.ixtefen.gamecenter.ui.chat;

import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * Kept in the screens' listener registry for the life of a chat screen: a screen the chat started
 * that ends with an error (an "error" text in its answer) shows it. It keeps no state of its own.
 */
final class ErrorListener implements ChatActivityListener, ListenerRegistry.Listener {
    private final GGChatActivity activity;

    ErrorListener(GGChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (!activity.isFinishing() && data != null && data.getStringExtra("error") != null) {
            ErrorReporter.getInstance().show(data.getStringExtra("error"));
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveState(Bundle state) {
    }

    @Override
    public void onRestoreState(Bundle state) {
    }
}
