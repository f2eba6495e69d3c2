/*
 * Continuation that runs after the chat check. When the result is true and the fragment's view
 * still exists, the mask shows and handles taps on it itself.
 */
package com.ixtefen.gamecenter.ui.home;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the first-use hint over the chat tab (pointing at "new chat") when the account has no
 * chats; a tap takes it away.
 */
final class FirstLaunchCallback implements Continuation<Boolean, Void>, View.OnClickListener {
    private final GGChatTabFragment fragment;
    private final View mask;

    FirstLaunchCallback(GGChatTabFragment fragment, View mask, View root) {
        this.fragment = fragment;
        this.mask = mask;
    }

    @Override
    public Void then(Task<Boolean> task) {
        // Boolean.TRUE.equals treats a null result as false, so no hint shows in that case.
        if (fragment.getView() != null && Boolean.TRUE.equals(task.getResult())) {
            mask.setVisibility(View.VISIBLE);
            mask.setOnClickListener(this);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // This only hides the mask; the listener stays attached to it.
        mask.setVisibility(View.GONE);
    }
}
